<?xml version="1.0" encoding="UTF-8"?>
<config>
  <update_version>3</update_version>
  <file>d01.xml</file>
  <file>d01.png</file>
</config>
