package stubs.backend;

/**
 * The function grid, part 2 (jobs G1-G17): leave, attendance, audits, daojia visits, FAQ, coupons, order flow, rankings, refunds, work orders.
 * Records live in the Store's named tables (store.table(name)).
 */
public class ApplyRoutes {

    private final Store store;

    public ApplyRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
    }
}
