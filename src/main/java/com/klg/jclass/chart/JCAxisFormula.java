package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Ties an axis to another one (the originator): the axis then shows
 * originator value * multiplier + constant, over the originator's range.
 */
public class JCAxisFormula implements Serializable
{
    protected JCAxis parent;
    protected JCAxis originator;
    protected double multiplier = 1.0;
    protected double constant = 0.0;

    /**
     * Creates the formula of an axis.
     * @param parent the axis whose range the formula gives
     */
    public JCAxisFormula(JCAxis parent)
    {
	this.parent = parent;
    }

    /** Returns the axis that owns this formula. */
    public JCAxis getParent()
    {
	return parent;
    }

    /** Returns the axis the parent axis follows, or null. */
    public JCAxis getOriginator()
    {
	return originator;
    }

    /**
     * Sets the axis the parent axis follows; null unties it.
     * An axis cannot follow itself, nor an axis that follows it.
     */
    public void setOriginator(JCAxis a)
    {
	// Walks the originator chain from a; reaching parent would make a cycle. The walk ends because
	// every chain set here passed this check.
	for (JCAxis o = a; o != null; o = o.getFormula().originator) {
	    if (o == parent)
		throw new IllegalArgumentException("Invalid Originator in JCAxisFormula: the axes would follow each other");
	}
	// Set only after the check, so a rejected axis leaves the old originator.
	originator = a;
	changed();
    }

    public double getMultiplier()
    {
	return multiplier;
    }

    public void setMultiplier(double m)
    {
	multiplier = m;
	changed();
    }

    public double getConstant()
    {
	return constant;
    }

    public void setConstant(double c)
    {
	constant = c;
	changed();
    }

    /** Applies the formula to a value of the originator. */
    double apply(double v)
    {
	// For example, 10 * 2 + 5 gives 25.
	return v * multiplier + constant;
    }

    private void changed()
    {
	if (parent != null)
	    parent.setChanged(true, 8);
    }
}
