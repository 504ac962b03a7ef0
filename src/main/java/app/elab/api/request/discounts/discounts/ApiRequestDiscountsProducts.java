/*
 * Product listing request scoped by a discounts id, with search, type, paging, category and
 * ordering fields.
 */
package app.elab.api.request.discounts.discounts;

public class ApiRequestDiscountsProducts {
    public Data data = new Data();

    public class Data {
        public String search;
        public int type;
        public int discountsId;
        public int count;
        public int page;
        public int category;
        /**
         * Both ordering strings stay null unless they are set.
         */
        public String orderBy;
        public String orderByType;
    }
}
