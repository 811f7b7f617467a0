/*
 * Suspending shortcut that loads installed apps from the engine's repository.
 */
package com.ralvarel.module.enginecore.viewModel

suspend fun localInstalledVApps(engine: VMQhEngine) = engine.repoEngineOf().loadInstalledApps()
