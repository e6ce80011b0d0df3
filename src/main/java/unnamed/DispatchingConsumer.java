/*
 * Callback that receives a SqlConnection and writes the held list through one of the owner's
 * stores. Kind 0 updates the project store and any other kind updates the company store; the
 * result is always UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class DispatchingConsumer implements NextValueFunction {
    public final byte kind;
    public final ConverterHolder owner;
    public final ArrayList items;

    public DispatchingConsumer(ConverterHolder dataServiceRepo, ArrayList projects, byte b) {
        this.kind = b;
        this.owner = dataServiceRepo;
        this.items = projects;
    }

    @Override
    public final Object next(Object obj) {
        SqlConnection connection = (SqlConnection) obj;
        switch (this.kind) {
            case 0:
                owner.projectStore.update(connection, items);
                break;
            default:
                owner.companyStore.update(connection, items);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
