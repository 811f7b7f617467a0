/*
 * Factory that builds a new RepoQhEngine on every call.
 */
package com.ralvarel.module.enginecore.viewModel

import com.ralvarel.module.enginecore.repo.RepoQhEngine

val RepoEngineInit: () -> RepoQhEngine = { RepoQhEngine() }
