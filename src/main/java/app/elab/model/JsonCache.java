/*
 * ActiveAndroid row in table "JsonCashes" that stores a JSON string under a title.
 */
package app.elab.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "JsonCashes")
public class JsonCache extends Model {

    @Column
    public String title;
    @Column
    public String json;

}
