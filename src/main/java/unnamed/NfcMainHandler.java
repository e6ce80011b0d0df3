package unnamed;

/** The handler variable of nfc_main_fragment's binding; the layout binds no event to it yet. */
public final class NfcMainHandler {
}
