package app.enums

import entries.EnumEntryLists
import java.io.Serializable

/**
 * 열거형 항목의 직렬화 형태. 열거형 클래스만 저장하고,
 * 역직렬화할 때 그 클래스의 상수들로 항목을 다시 만든다.
 */
class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {

    /**
     * The array's runtime component type is the enum class, so a typed enum array passed in yields
     * that enum class.
     */
    @JvmField
    val enumClass: Class<*> = entries::class.java.componentType!!

    /**
     * Deserialization returns a fresh entries list built from the class's current constants rather
     * than this holder.
     */
    private fun readResolve(): Any {
        return EnumEntryLists.of(enumClass.enumConstants as Array<Enum<*>>)
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
