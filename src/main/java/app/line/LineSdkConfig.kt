/*
 * Subclasses LineEnvConfig without changes, keeping all inherited behavior.
 */
package app.line

import com.linecorp.linesdk.api.LineEnvConfig

class LineSdkConfig : LineEnvConfig()
