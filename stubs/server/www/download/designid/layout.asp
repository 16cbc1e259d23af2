<?xml version="1.0" encoding="UTF-8"?>
<designid>
  <update_version>2</update_version>
  <size>0.5</size>
  <category name="did3x4">
    <file thumbnail="l01_t.png" layout="l01.xml"/>
  </category>
</designid>
