/*
 * Approval modes an account can carry.
 */
package account;

public enum ApprovalType2 {
    NONE, APPROVAL, CODE, UNDEFINED;

}
