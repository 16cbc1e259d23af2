<?xml version="1.0" encoding="UTF-8"?>
<config>
  <update_version>3</update_version>
  <file>d01.xml</file>
  <file>d01.png</file>
  <design category="기본" key="d01" title="사선 액자" size="8x10" xml="d01.xml" thumb="d01.png"/>
</config>
