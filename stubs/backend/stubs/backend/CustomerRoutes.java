package stubs.backend;

/**
 * The customer area (jobs C1-C21): customer lists, details, forms and audits.
 * Records live in the Store's named tables (store.table(name)).
 */
public class CustomerRoutes {

    private final Store store;

    public CustomerRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
    }
}
