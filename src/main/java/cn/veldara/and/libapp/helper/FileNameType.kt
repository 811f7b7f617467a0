package cn.veldara.and.libapp.helper

/**
 * 用途　文件类型判断
 */
@MustBeDocumented() /*先注解一个可被doc记录的显式应用标记*/
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class FileNameType {


    /**
     * These are sequential codes, not bit flags: TYPE_FULL_NAME or TYPE_BASE_NAME gives 3, which
     * equals TYPE_PREFIX, so combining them is ambiguous.
     */
    companion object {
        /**
         * An access flag for searches or queries for full file names.
         */
        const val TYPE_FULL_NAME = 0x0001

        /**
         * An access flag for searches or queries for the base names of files.
         */
        const val TYPE_BASE_NAME = 0x0002

        /**
         * An access flag for searches or queries for the prefix of a file name.
         */
        const val TYPE_PREFIX = 0x0003

        /**
         * An access flag for searches or queries for the extension of a file name.
         */
        const val TYPE_EXTENSION = 0x0004
    }
}
