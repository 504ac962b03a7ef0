/*
 * Collects every field of a second-hand advertisement, including one video and up to three images,
 * each with a content string, a filename and a delete id, and keeps credentials beside data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandAddAdvertising {

    public class Data {
        public String deviceName;
        public int type;
        public int mainCategory;
        public int category;
        public int province;
        public String city;
        public String name;
        public String model;
        public String telephone;
        public String price;
        public int creationYear;
        public String description;
        public String video;
        public String videoFilename;
        /**
         * The delete ids are strings here, whereas the update request declares them as ints.
         */
        public String videoDeleteId;
        public String image1;
        public String image2;
        public String image3;
        public String image1Filename;
        public String image2Filename;
        public String image3Filename;
        public String image1DeleteId;
        public String image2DeleteId;
        public String image3DeleteId;
        /**
         * cartingPrice and speedVolume start at 0 and guaranty starts false until set.
         */
        public int cartingPrice;
        public boolean guaranty;
        public int speedVolume;
        public String intendedDevice;
        public String intendedDescription;
    }

    public Data data;
    public String username;
    public String password;

    public ApiRequestSecondhandAddAdvertising() {
        data = new Data();
    }
}
