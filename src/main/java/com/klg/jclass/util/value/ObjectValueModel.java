package com.klg.jclass.util.value;

/**
 * This class wraps any Java object reference in a JCValueModel so 
 * that it can be observed.
 *
 * @see JCValueModel
 * @see JCValueListener
 */
public class ObjectValueModel extends AbstractValueModel {   
    public ObjectValueModel() {
    }
    
    public ObjectValueModel(Object obj) {
        setValue(obj);
    }

    /**
     * Always reports Object, since any reference may be stored; the result is cached in a static
     * field after the first lookup.
     */
    public Class getValueClass() {
        if(objectClass != null) {
            return objectClass;
        }
    
        return objectClass = lookupClass("java.lang.Object");
    }
    
    /**
     * A failed lookup is turned into NoClassDefFoundError so that getValueClass declares no
     * checked exception.
     */
    static Class lookupClass(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

    static Class objectClass;
}
