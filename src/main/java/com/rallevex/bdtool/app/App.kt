/*
 * Delegates application startup to Tinker's loader and names the application class it should run.
 */
package com.rallevex.bdtool.app

import com.tencent.tinker.loader.app.TinkerApplication

class App: TinkerApplication(15,
        "com.rallevex.bdtool.BdApplication",
        "com.tencent.tinker.loader.TinkerLoader", false)
