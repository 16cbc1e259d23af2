<?xml version="1.0" encoding="UTF-8"?>
<root>
  <group display="on" name="basic">
    <direction type="width">
      <item thumb="https://app100.printshop.example//download/aluminum_s1/l1_thumb.png" xml="l1.xml"/>
    </direction>
  </group>
  <group display="off" name="old">
    <direction type="width">
      <item thumb="https://app100.printshop.example//download/aluminum_s1/l1_thumb.png" xml="l0.xml"/>
    </direction>
  </group>
</root>
