/*
 * Marks router services as ARouter providers so ARouter can resolve them.
 */
package cn.veldara.and.base.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IRouterServer : IProvider
