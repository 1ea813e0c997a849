package com.baidu.wifient.ui

/**
 * Top-level and importable. It must differ from other request codes so results can be told apart.
 */
val REQUEST_CODE_LOGIN = 1
