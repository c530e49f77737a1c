package stubs.backend;

/**
 * To-do lists, searches, staff tracks and safety management (jobs T1-T8, S1-S11, M1-M4, X1).
 * Records live in the Store's named tables (store.table(name)).
 */
public class TodoRoutes {

    private final Store store;

    public TodoRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
    }
}
