/*
 * Sealed base for DateInfo and WithdrawalHistory; subclasses must share its package and module.
 */
package app.model

sealed class ModelBase
