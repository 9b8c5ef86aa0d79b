package belnonix.com.tongliao.model;

/**
 * A function grid entry or, when isTitle, a section title; imageUrl names a mipmap.
 */
public class FunctionItem {

    /**
     * The fields are set directly; changing isSelect notifies nothing.
     */
    public String name;

    public String imageUrl;

    public boolean isTitle;

    public boolean isSelect;
}
