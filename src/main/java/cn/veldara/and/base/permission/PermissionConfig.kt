package cn.veldara.and.base.permission

/**
 * 权限请求时的配置
 * @param builder PermissionConfig.Builder
 */
class PermissionConfig private constructor(builder: Builder) {

    /**
     * build() with no block gives no permissions, both explain flags false and both messages null.
     */
    companion object {

        /**
         * block: PermissionConfig.Builder.() -> Unit
         */
        fun build(block: PermissionConfig.Builder.() -> Unit = {}): PermissionConfig =
            PermissionConfig.Builder().apply(block).build()
    }

    //权限数组
    private val permissionsLazy = lazy {
        // Each lazy value reads the builder on first access. Builder changes made after build()
        // still show up until that first read, then stay fixed. The permission list is copied, so
        // later edits to the builder's list do not reach it.
        arrayListOf<String>().also { it.addAll(builder.getPermissions()) }
    }

    //申请权限之前提示权限用途
    private val explainReasonBeforeRequestLazy = lazy { builder.isExplainReasonBeforeRequest() }

    //被拒绝后再次申请时提示权限用途
    private val explainReasonAfterRequestLazy = lazy { builder.isExplainReasonAfterRequest() }

    //申请权限提示消息内容
    private val explainRequestReasonMessageLazy = lazy { builder.getExplainRequestReasonMessage() }

    //跳转到设置中提示消息内容
    private val forwardToSettingsMessageLazy = lazy { builder.getForwardToSettingsMessage() }

    /**
     * 获取权限数组
     */
    fun getPermissions(): MutableList<String> = permissionsLazy.value

    /**
     * 是否是在申请时,弹出解释的弹框
     */
    fun isExplainReasonBeforeRequest(): Boolean = explainReasonBeforeRequestLazy.value

    /**
     * 是否是在被拒绝后再次申请时,弹出解释的弹框
     */
    fun isExplainReasonAfterRequest(): Boolean = explainReasonAfterRequestLazy.value

    /**
     * 获取申请阶段的解释
     */
    fun getExplainRequestReasonMessage(): CharSequence? = explainRequestReasonMessageLazy.value

    /**
     * 获取跳转至系统设置阶段的解释
     */
    fun getForwardToSettingsMessage(): CharSequence? = forwardToSettingsMessageLazy.value

    /**
     * 配置内部构造器
     */
    class Builder {
        //权限数组
        private val permissionsLazy = lazy { arrayListOf<String>() }

        /**
         * 是否是在申请时,弹出解释的弹框
         */
        private var explainReasonBeforeRequest = false

        //获取权限说明
        private var explainRequestReasonMessage: CharSequence? = null

        /**
         * 是否是在被拒绝后再次申请时,弹出解释的弹框
         */
        private var explainReasonAfterRequest = false

        //弹出权限跳转到设置框提示
        private var forwardToSettingsMessage: CharSequence? = null

        /**
         * 添加权限时说明
         * @param explain Boolean
         */
        fun setExplainReasonBeforeRequest(explain: Boolean) {
            // These setters return Unit, unlike setPermissions, so they cannot be chained.
            this.explainReasonBeforeRequest = explain
        }

        /**
         * 申请权限提示消息内容
         * @param message CharSequence?
         */
        fun setExplainRequestReasonMessage(message: CharSequence?) {
            this.explainRequestReasonMessage = message
        }

        /**
         * 权限被拒绝后申请时说明
         * @param explain Boolean
         */
        fun setExplainReasonAfterRequest(explain: Boolean) {
            this.explainReasonAfterRequest = explain
        }

        /**
         * 跳转到系统设置界面提示内容
         * @param message CharSequence?
         */
        fun setForwardToSettingsMessage(message: CharSequence?) {
            this.forwardToSettingsMessage = message
        }

        /**
         * 添加权限数组
         * permissions: List<String>
         */
        fun setPermissions(permissions: List<String>): Builder = apply {
            // Replaces any earlier list instead of appending; order and duplicates are kept as
            // given.
            this.getPermissions().clear()
            this.getPermissions().addAll(permissions)
        }

        /**
         * 添加权限数组
         * vararg permissions: String
         */
        fun setPermissionArray(vararg permissions: String): Builder = apply {
            // Same replace rule as setPermissions; calling it with no arguments leaves no
            // permissions.
            this.getPermissions().clear()
            this.getPermissions().addAll(permissions)
        }

        /**
         * 获取权限数组
         */
        fun getPermissions(): MutableList<String> = permissionsLazy.value

        /**
         * 是否是在申请时,弹出解释的弹框
         */
        fun isExplainReasonBeforeRequest(): Boolean = explainReasonBeforeRequest

        /**
         * 是否是在被拒绝后再次申请时,弹出解释的弹框
         */
        fun isExplainReasonAfterRequest(): Boolean = explainReasonAfterRequest

        /**
         * 获取申请阶段的解释
         */
        fun getExplainRequestReasonMessage(): CharSequence? = explainRequestReasonMessage

        /**
         * 跳转至设置提示的解释
         */
        fun getForwardToSettingsMessage(): CharSequence? = forwardToSettingsMessage

        /**
         * 构建配置对象
         */
        fun build() = PermissionConfig(this)

    }
}
