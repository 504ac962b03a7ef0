/*
 * Holds a userId, productId, rate, title and description for a product comment.
 */
package app.elab.api.request.product;

public class ApiRequestProductAddComment {

    public class Data {
        public int userId;
        public int productId;
        public int rate;
        public String title;
        public String description;

        /**
         * The empty constructor leaves every field at its default: the ints at 0, the strings
         * null.
         */
        public Data() {}
    }

    public Data data;

    public ApiRequestProductAddComment() {
        data = new Data();
    }
}
