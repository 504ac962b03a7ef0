/*
 * City entry as listed by Province; stateId points to its parent and disabled marks it off.
 */
package app.elab.model;

public class City{
    public int id;
    public int stateId;
    public String title;
    public boolean disabled;
}
