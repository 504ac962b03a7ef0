/*
 * Repeats the add-advertisement fields with an id for the advertisement being changed, and keeps
 * username and password beside data.
 */
package app.elab.api.request.secondhand;

public class ApiRequestSecondhandUpdateAdvertising {

    public class Data {
        public int id;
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
         * videoDeleteId and the three image delete ids are ints here but strings in the add
         * request, so code copying between the two must convert them.
         */
        public int videoDeleteId;
        public String image1;
        public String image2;
        public String image3;
        public String image1Filename;
        public String image2Filename;
        public String image3Filename;
        public int image1DeleteId;
        public int image2DeleteId;
        public int image3DeleteId;
        /**
         * cartingPrice and speedVolume are ints and guaranty a boolean, so unset values read as 0
         * and false.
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

    public ApiRequestSecondhandUpdateAdvertising() {
        data = new Data();
    }
}
