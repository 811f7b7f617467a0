package com.ralvarel.module.enginecore.viewModel

import com.ralvarel.module.enginecore.repo.RepoImportApps

/**
 * 导入App的仓库
 */
val RepoImportAppsInit: () -> RepoImportApps = { RepoImportApps() }
