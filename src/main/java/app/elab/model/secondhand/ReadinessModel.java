/*
 * Data holder whose needId field holds the id of a need, alongside name, price, address and
 * telephone text.
 */
package app.elab.model.secondhand;

public class ReadinessModel {

    public int id;
    public int needId;
    public String name;
    public String deviceName;
    public String description;
    public int priceNumber;
    public String price;
    public String address;
    public String telephone;

}
