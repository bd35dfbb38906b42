// Stand-in for the ad module's load error codes (com.norribex.admodule).
package com.norribex.admodule.data

enum class ErrorCode { NO_FILL }
