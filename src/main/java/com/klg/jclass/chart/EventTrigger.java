package com.klg.jclass.chart;

import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 *  Customizes types of events that trigger an action, pairing a set of
 *  input modifiers with one of the action constants below.
 */
public class EventTrigger implements Serializable
{
    protected int modifiers;
    protected int action;

    EventTrigger()
    {
    }

/**
 *  Creates an EventTrigger object specifying the event trigger.
 */
    public EventTrigger(int os_modifiers, int j3D_action)
    {
	setModifiers(os_modifiers);
	action = j3D_action;
    }

/**
 *  Return the java modifiers for this action.
 */
    public int getModifiers()
    {
	return deAdjustModifier(modifiers);
    }

/**
 *  Sets the java host modifiers for this trigger. See java.awt.event.Event.
 */
    public void setModifiers(int os_modifiers)
    {
	// Modifiers are kept with BUTTON1_MASK added unless they are exactly META_MASK; for example,
	// SHIFT_MASK 1 is stored as 17.
	modifiers = adjustModifier(os_modifiers);
    }

/**
 *  Returns the action associated with this Event.
 */
    public int getAction()
    {
	return action;
    }

/**
 *  Adjusts the java modifier to fit into the bits used for modifiers.
 */
    public static int adjustModifier(int os_modifier)
    {
	// META_MASK alone (value 4, shared with BUTTON3_MASK) is kept unchanged, with no button 1 bit.
	if (os_modifier == MouseEvent.META_MASK)
	    return os_modifier;
	return (os_modifier | MouseEvent.BUTTON1_MASK);
    }

/**
 *  Undoes the adjusted java modifier.
 */
    public static int deAdjustModifier(int os_modifier)
    {
	if (os_modifier == MouseEvent.META_MASK)
	    return os_modifier;
	// XOR clears the bit that adjustModifier added, so 17 is returned as 1.
	return (os_modifier ^ MouseEvent.BUTTON1_MASK);
    }

/**
 *  <P>Sets the action.
 */
    public void setAction(int j3D_action)
    {
	// Setting the current action again returns before validation.
	if (j3D_action == action)
	    return;

	// Only these constants are accepted; any other value throws and leaves the action unchanged.
	switch (j3D_action) {
	case ROTATE:
	case ZOOM:
	case TRANSLATE:
	case EDIT:
	case PICK:
	case DEPTH:
	case CUSTOMIZE:
	case NONE:
	    action = j3D_action;
	    break;
	default:
	    throw new IllegalArgumentException("Invalid action specified for EventTrigger");
	}
    }

/**
 *  Constant trigger action
 */
    public static final int ROTATE		= 0;
/**
 *  Constant trigger action
 */
    public static final int ZOOM		= 1;
/**
 *  Constant trigger action
 */
    public static final int TRANSLATE		= 2;
/**
 *  Constant trigger action
 */
    public static final int EDIT		= 3;
/**
 *  Constant trigger action
 */
    public static final int PICK		= 4;
/**
 *  Constant trigger action
 */
    public static final int DEPTH		= 5;
/**
 *  Constant trigger action
 */
    public static final int CUSTOMIZE		= 6;
/**
 *  Constant trigger action
 */
    public static final int NONE		= -1;
}
