/*
 * Action carrying one account UUID in a public final field.
 */
package app.event;

import java.util.UUID;

public final class AccountIdEvent extends Action {
    public final UUID accountId;

    public AccountIdEvent(UUID accountId) {
        this.accountId = accountId;
    }
}
