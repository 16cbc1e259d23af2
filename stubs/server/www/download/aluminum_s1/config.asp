<?xml version="1.0" encoding="UTF-8"?>
<config>
  <update_version>3</update_version>
  <file>a01.xml</file>
  <file>a01.png</file>
  <design category="기본" key="a01" title="알루미늄 액자" xml="a01.xml" thumb="a01.png"/>
  <size key="30x20" value="300x200 mm"/>
  <size key="45x30" value="450x300 mm"/>
  <option name="gloss"/>
</config>
