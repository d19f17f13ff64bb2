/*
 * TRANSP property holding its value as a plain string, with OPAQUE and TRANSPARENT as shared
 * prebuilt instances; getValue returns that string unchanged.
 */
package com.aspose.email;

class TransparencyProperty extends PropertyBase {
    public static TransparencyProperty OPAQUE = new TransparencyProperty("OPAQUE");
    public static TransparencyProperty TRANSPARENT = new TransparencyProperty("TRANSPARENT");


    private String value;



    /**
     * Leaves value null, so getValue returns null for instances built this way.
     */
    public TransparencyProperty(){
        super("TRANSP");}

    public TransparencyProperty(PropertyCollection parent, String value) {
        super("TRANSP", parent);
        this.value = value;
    }

    public TransparencyProperty(String value) {
        super("TRANSP");
        this.value = value;
    }

    @Override
    String getValue() {
        return value;
    }


}
