package com.klg.jclass.beans;

/**
 * Names a bean property and the property editor class (by name, may be null) that edits it.
 * ComponentBeanInfo turns it into a java.beans.PropertyDescriptor for the bean class.
 */
public class JCPropertyDescriptor {

    protected String name;
    protected String editorClassName;

    /**
     * @param name the property name
     * @param editorClassName the property editor's class name, or null for the default editor
     */
    public JCPropertyDescriptor(String name, String editorClassName) {
        // The name must equal the introspected property name exactly, since ComponentBeanInfo
        // compares the two with equals.
        this.name = name;
        this.editorClassName = editorClassName;
    }

    public String getName() {
        return name;
    }

    public String getEditorClassName() {
        return editorClassName;
    }
}
