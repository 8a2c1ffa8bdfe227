/*
 * Lists the states an account can be in.
 */
package account;

public enum AccountStatus {
    ALIVE, DELETED, SUSPENDED
}
