/*
 * Each read of createRepoLogin constructs a new RepoLogin instance.
 */
package com.zalmevo.module.login.repository.viewModel

import com.zalmevo.module.login.repository.repo.RepoLogin

internal val createRepoLogin: RepoLogin get() = RepoLogin();
