package belnonix.com.tongliao.model;

/**
 * A named home page entry.
 */
public class ShouyeModel {

    /**
     * Gson fills this by name; it is null if the key is absent.
     */
    private String name;

    public String getName() {
        return name;
    }
}
