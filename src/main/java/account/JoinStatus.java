/*
 * Two-state membership flag for an account.
 */
package account;

public enum JoinStatus {
    JOINED, NOT_JOINED;
}
