<?xml version="1.0" encoding="UTF-8"?>
<designid>
  <update_version>1</update_version>
  <size>0.3</size>
  <category name="basic">
    <file thumbnail="b01_t.png" background="b01.png"/>
  </category>
</designid>
