<?xml version="1.0" encoding="UTF-8"?>
<config>
  <update_version>3</update_version>
  <file>a01.xml</file>
  <file>a01.png</file>
  <size key="20x30" value="20x30 cm"/>
  <option name="gloss"/>
</config>
