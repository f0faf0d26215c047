package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;
import com.klg.jclass.util.value.ObjectValueModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.metal.MetalLookAndFeel;

public abstract class AbstractSpinBox extends JComponent {
	protected boolean continuousScroll = false;

	/*****************************************************************/
	/*************** DECLARATION FOR INNER CLASSES ******************/
	/************************ START ****************************/
	class RendererListener implements MouseListener, Serializable
	{
		/**
		 * Clicking the rendered value focuses the spinbox, and after that the arrow keys can spin
		 * it.
		 */
		public void mouseClicked (MouseEvent evt)
		{
			requestFocus();
		}

		public void mouseEntered (MouseEvent evt) { }
		public void mouseExited (MouseEvent evt) { }
		public void mousePressed (MouseEvent evt) { }
		public void mouseReleased (MouseEvent evt) { }
	}

	class Listener implements KeyListener, MouseListener,
		ActionListener, JCValueListener, FocusListener, Serializable
	{
		public void mouseClicked(MouseEvent evt) {}

		/**
		 * Repeating resumes when the pointer returns over the pressed button and pauses while it
		 * is outside, in the way a scrollbar arrow behaves.
		 */
		public void mouseEntered(MouseEvent evt)
		{
			JButton  b = (JButton)evt.getSource();
			if( b.isEnabled() &&
			    b.equals(currentButton) &&
			    currentButton.getModel().isPressed() )
			{
				buttonTimer.start();
			}
		}

		public void mouseExited(MouseEvent evt)
		{
			JButton  b = (JButton)evt.getSource();
			if( b.equals(currentButton) &&
			    currentButton.getModel().isPressed() )
			{
				buttonTimer.stop();
			}
		}

		/**
		 * With continuous scrolling the timer's first tick does the first step. Otherwise the step
		 * is taken here by hand, so a press always moves the value by one increment.
		 */
		public void mousePressed(MouseEvent evt)
		{
			currentButton = (JButton)evt.getSource();
			buttonTimer.start();
			if (!continuousScroll) {
				// if this is not 'continuousScroll', 
				// process the action event so that the value is increased/decreased
				// by one increment whenever the button is pressed.
				actionPerformed (null);
			}
			requestFocus();
		}

		public void mouseReleased(MouseEvent evt)
		{
			// Clearing the button makes any pending timer tick return early in actionPerformed.
			currentButton = null;
			if( buttonTimer.isRunning() ) {
				buttonTimer.stop();
			}

			repaint();
		}

		public void keyTyped(KeyEvent evt)
		{
		}

		/**
		 * Handle key events that view level key bindings for specific keys from
		 * specific components.
		 */

		public void keyPressed( KeyEvent e )
		{
			Object new_value = null;

			switch (e.getKeyCode())
			{
			case KeyEvent.VK_UP:
				if (editable){ 
					// this is the case where this is at edit state. editor needs to
					// get the current message from the the edit box for validation
					if (!compareToValue(editor.getItem())) {
						// the 'Return' was not pressed at edit state, 
							// this edit box does not reflect the value of value model(yet).
							// to make sure we are not moving up/down from the middle of nowhere,
							// we need to set the value of the model first, and then move up/down.
						setValue (editor.getItem());
					}
				}
				if( upArrow.isEnabled() && arrowKeySpinningAllowed) {
					new_value = spinUp();
					e.consume();
					setValue(new_value);
					checkArrowButtons();
				}
				break;
			case KeyEvent.VK_DOWN:
				if (editable){ 
					// this is the case where this is at edit state. editor needs to
					// get the current message from the the edit box for validation
					if (!compareToValue(editor.getItem())) {
						// the 'Return' was not pressed at edit state, 
							// this edit box does not reflect the value of value model(yet).
							// to make sure we are not moving up/down from the middle of nowhere,
							// we need to set the value of the model first, and then move up/down.
						setValue (editor.getItem());
					}
				}
				if( downArrow.isEnabled() && arrowKeySpinningAllowed) {
					new_value = spinDown();
					e.consume();
					setValue(new_value);
					checkArrowButtons();
				}
				break;
			// Enter and Escape both commit the typed text. Neither one restores the old value.
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_ESCAPE :
				if (editable && !compareToValue(editor.getItem())) {
					// The value read from the edit box differs from the value of
					// the model, so set the value from the user input.
					setValue (editor.getItem());
					checkArrowButtons();
					break;
				}
				break;
			default:
				handleKeyPressed (e);
				break;
			}
		}

		public void keyReleased( KeyEvent evt ){}

		public void actionPerformed(ActionEvent evt)
		{
			Object new_value = null;
		
			// Timer ticks can still arrive after mouseReleased has cleared currentButton, and this
			// check makes those ticks a no-op. The evt argument may be null, so it is never read.
			if( currentButton == null || (! currentButton.isEnabled()) ) {
				return;
			}
		
			// Increment/Decrement the value
			if( TRACE ) {
				System.out.println ("Spin.actionPerformed()");
			}
		
			if( upArrow.equals( currentButton) ) {
				if (editable){ 
					// this is the case where this is at edit state. editor needs to
					// get the current message from the the edit box for validation
					if (!compareToValue(editor.getItem())) {
						// the 'Return' was not pressed at edit state, 
							// this edit box does not reflect the value of value model(yet).
							// to make sure we are not moving up/down from the middle of nowhere,
							// we need to set the value of the model first, and then move up/down.
						setValue (editor.getItem());
					}
				}
				new_value = spinUp();
			} else if( downArrow.equals(currentButton) ) { 
				if (editable){ 
					// this is the case where this is at edit state. editor needs to
					// get the current message from the the edit box for validation
					if (!compareToValue(editor.getItem())) {
						// the 'Return' was not pressed at edit state, 
							// this edit box does not reflect the value of value model(yet).
							// to make sure we are not moving up/down from the middle of nowhere,
							// we need to set the value of the model first, and then move up/down.
						setValue (editor.getItem());
					}
				}
				new_value = spinDown();
			} else { 
				return;  // otherwise ignore it
			}
		
			if( TRACE ) {
				System.out.println("\tabout to check arrow buttons");
			}
		
			setValue( new_value );

			// Check whether end of list has been reached.
			checkArrowButtons();
		
			if( TRACE ) {
				System.out.println("\tarrow buttons checked");
			}
		
			buttonTimer.start();
		}

		public void valueChanging( JCValueEvent evt ) 
		{
			processValueChanging(evt);
		}

		public void valueChanged( JCValueEvent evt ) 
		{
			processValueChanged(evt);
		}

		public void focusGained( FocusEvent evt )
		{
			// to derive from lnf specified stlying
			repaint();
		}

		public void focusLost( FocusEvent evt )
		{
			processFocusLost(evt);
			// to derive from lnf specified stlying
			repaint();
		}
	}

	public static class MetalArrowButton extends JButton {

		private AbstractSpinBox	box;

		public MetalArrowButton(AbstractSpinBox box, int direction) {
			super(new ArrowIcon(direction));
			this.box = box;
		}

		public boolean isFocusTraversable() {
			return false;
		}
	}

	public static class ArrowButton extends BasicArrowButton implements java.io.Serializable {
		private AbstractSpinBox	box;
		public ArrowButton(AbstractSpinBox box, int direction) {

			super(direction);
			this.box = box;
		}

		public boolean isFocusTraversable() {
			return false;
		}
	}
	/*****************************************************************/
	/***************** DECLARATION FOR INNER CLASSES ****************/
	/************************* END ******************************/

	protected JCSpinBoxEditor			editor;
	protected JCSpinBoxRenderer			renderer;
	protected JPanel					renderPanel = new JPanel(new BorderLayout());

	protected JButton					downArrow, upArrow;
	protected boolean					arrowKeySpinningAllowed = true;

	// Listeners..
	protected Listener				l = new Listener();
	protected RendererListener			rl = new RendererListener();

private static boolean				TRACE = false;

	// For continuous scrolling
	protected Timer					buttonTimer;
	protected JButton				currentButton;

	// value support
	protected JCValueModel				valueModel;
	protected JCListenerList			valueListeners;

	protected boolean				editable = true;

protected static boolean				editorIsValidateRoot = true;

	protected static final Border 			metalBorder = new MetalBorder();
	
	//constants;
	static final protected Dimension 	defaultPreferredSize 	= new Dimension(1,1);
	protected static final int DECREMENT = -1;
	protected static final int NONE = 0;
	protected static final int INCREMENT = 1;
	static final int BEGIN = 0, END = 1;

	public AbstractSpinBox(JCValueModel model, JCSpinBoxEditor edit, JCSpinBoxRenderer r)
	{
		// The layout is cleared through super, because this class's setLayout ignores every call.
		super.setLayout( null );
		setValueModel( model );
		setEditor( edit );
		setRenderer( r );
		configureArrowButtons();
		
	}

	public AbstractSpinBox(JCValueModel model, JCSpinBoxEditor edit)
	{
		this( model, edit, new DefaultRenderer() );
	}

	public AbstractSpinBox()
	{
		this(new ObjectValueModel(), new DefaultEditor());
	}

	public void setContinuousScroll (boolean c)
	{
		// The listener is removed first, so it is attached to the timer at most once.
		continuousScroll = c;
		// update the buttonTimer
		buttonTimer.removeActionListener (l);
		if (c) {
			buttonTimer.addActionListener (l);
		}
	}

	public boolean isContinuousScroll ()
	{
		return continuousScroll;
	}

	public void setUI( ComponentUI u )
	{
		super.setUI( u );
		configureArrowButtons();
	}

	public void updateUI()
	{
		setUI( null );
	}

	public void addValueListener( JCValueListener l )
	{
		valueListeners = JCListenerList.add( valueListeners, l );
	}

	public void removeValueListener( JCValueListener l )
	{
		valueListeners = JCListenerList.remove( valueListeners, l );
	}

	public void setValueModel( JCValueModel model )
	{	
		JCValueModel oldValue =  getValueModel();
		if( oldValue == model ) {
			return;  // no change, just get out.
		}

		// model changes, remove listener from the old and add it to the new
		if( oldValue != null ) {
			oldValue.removeValueListener( l );
		}

		valueModel =  model;
		
		// The property change is fired before the listener is attached to the new model.
		firePropertyChange( "valueModel", oldValue, valueModel );

		valueModel.addValueListener( l );
	}

	public JCValueModel getValueModel()
	{
		return valueModel;
	}

	public void setValue( Object value )
	{
		// An unchanged value is not written, so the model fires no event for it. A null value is
		// never written, and neither is any value while there is no model.
		if( !compareToValue(value) ) {
			JCValueModel model =  getValueModel();
			if( model != null && value != null )
				model.setValue( value );
		}
	}

	/**
	 * A missing model never compares equal. Null equals only null. Otherwise the model value's
	 * equals() decides, so the editor's String compares unequal to a model value of a different
	 * type, even when the text matches.
	 */
	public boolean compareToValue ( Object _val )
	{
		JCValueModel model = getValueModel();
		boolean ret;
		
		if ( model == null ) {
			ret = false;
		} else {
			Object value = model.getValue();
			if (value == null) {
				if (_val == null) { 
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = value.equals (_val);
			}
		}
		return ret;
	}

	protected JButton createIncrArrow() 
	{
		
		// Metal gets small icon buttons, and every other look and feel gets BasicArrowButton.
		if(UIManager.getLookAndFeel().getID().equals("Metal"))
			return new MetalArrowButton( this, ArrowIcon.UP );
		else
			return new ArrowButton( this, SwingConstants.NORTH );
	}

	protected JButton createDecrArrow() 
	{
		
		if(UIManager.getLookAndFeel().getID().equals("Metal"))
			return new MetalArrowButton( this, ArrowIcon.DOWN );
		else
			return new ArrowButton( this, SwingConstants.SOUTH );
	}

	public void configureArrowButtons()
	{
		if( upArrow != null ) {
			this.remove( upArrow );
			upArrow =  null;
		}
		if( downArrow != null ) {
			this.remove( downArrow );
			downArrow =  null;
		}
		if( buttonTimer != null ) {
			buttonTimer.stop();
		}
		buttonTimer = null;

		this.add( upArrow = createIncrArrow() );
		this.add( downArrow = createDecrArrow() );
		this.setEnabled( this.isEnabled() );

		// The arrows never take focus, so clicking them leaves focus in the editor or on the box.
		upArrow.setRequestFocusEnabled( false );
		upArrow.setPreferredSize( new Dimension(14,14) );
		downArrow.setRequestFocusEnabled( false );
		downArrow.setPreferredSize( new Dimension(14,14) );
		
		upArrow.removeMouseListener( l );
		downArrow.removeMouseListener( l );
		upArrow.addMouseListener( l );
		downArrow.addMouseListener( l );

		// The timer is created with the listener and then detached unless continuous scrolling is
		// on. Without the listener its ticks do nothing, and each press spins exactly once through
		// the direct actionPerformed(null) call in mousePressed. The zero initial delay makes the
		// first repeat step come at once; later steps come every 200 ms.
		buttonTimer =  new Timer(200, l);
		if( !continuousScroll ) {
			buttonTimer.removeActionListener( l );
		}

		buttonTimer.setInitialDelay(0);
	}

	public void requestFocus( )
	{
		// Need to allow the editor's field to receive the focus.
		if( editable ) {
			// The editor component may be null, and then the request is dropped.
			if (editor.getEditorComponent() != null)
				editor.getEditorComponent().requestFocus();
		} else {
			// The renderer should never receive the focus.
			super.requestFocus();
		}
	}

	public void setEditable( boolean editable )
	{
		boolean oldValue =  this.editable;

		this.editable = editable;
		if( oldValue != this.editable ) {
			swapEditorRenderer();
			firePropertyChange( "editable", oldValue, editable );
		}
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEnabled( boolean enable )
	{
		super.setEnabled( enable );
		// The arrows are null while the constructor runs setEditor, because configureArrowButtons
		// runs last.
		if (( downArrow != null ) && ( upArrow != null )) {
			downArrow.setEnabled( enable );
			upArrow.setEnabled( enable );	
		}
		if( isEditable() ) {
			if (editor.getEditorComponent() != null)
				editor.getEditorComponent().setEnabled( enable );
		}
	}
	
	public boolean isEnabled()
	{
		return super.isEnabled();
	}
	
	/**
	 * An editable box hands focus to its editor field, so the box itself stays out of traversal.
	 */
	public boolean isFocusTraversable ()
	{
		if( isEditable() ) {
			return false;
		} else {
			return true;
		}
	}

	public void setEditor( JCSpinBoxEditor edit ) 
	{
		JCSpinBoxEditor old = editor;
		if( editor != null ) {
			this.remove( editor.getEditorComponent() );
			editor.getEditorComponent().removeFocusListener( l );
			editor.getEditorComponent().removeKeyListener( l );
		}
		editor = edit;
		if( isEditable() ) {
			// The editor is attached only in edit mode. swapEditorRenderer adds it later if
			// editing is switched on.
			Component editorComponent =  editor.getEditorComponent();

			setEnabled( isEnabled() );	// Keep the editor component state in synch
			this.add( editorComponent );	// Only add if editable
			editorComponent.addFocusListener( l );	
			editorComponent.addKeyListener( l );	
		}
		firePropertyChange( "editor", old, edit );
		if( getParent() != null ) {
			getParent().invalidate();
		}

	}

	public JCSpinBoxEditor getEditor()
	{
		return editor;
	}

	public void setRenderer( JCSpinBoxRenderer renderer ) 
	{
		JCSpinBoxRenderer old = this.renderer;
		if( this.renderer != null ) {
			// The old component is fetched with a null key. This relies on the renderer handing
			// back the same rubber-stamp component whatever the key.
			Component comp = this.renderer.getComponent( this, null );

			renderPanel.remove( comp );
			comp.removeMouseListener( rl );
		}

		this.renderer = renderer;

		Component renderComp =  null;
		if( getValueModel() != null ) {
			renderComp =  this.renderer.getComponent( this, getValueModel().getValue() );
		} else {
			renderComp =  this.renderer.getComponent( this, null );
		}

		renderPanel.add( renderComp, BorderLayout.CENTER );
		renderComp.addMouseListener( rl );
		if( !isEditable() ) {
			// The panel is removed before it is added, so it is never a child twice.
			this.remove( renderPanel );			// Only add if not editable
			this.removeFocusListener( l );
			this.removeKeyListener( l );
			this.add( renderPanel );
			this.addFocusListener( l );	
			this.addKeyListener( l );	
		}

		firePropertyChange( "renderer", old, this.renderer );
		if( getParent() != null ) {
			getParent().invalidate();
		}
	}

	public JCSpinBoxRenderer getRenderer() 
	{
		return renderer;
	}

	protected void swapEditorRenderer()
	{
		Component editorComponent =  editor.getEditorComponent();

		// Both sets of listeners are removed before one set is added back. Repeated swaps
		// therefore never attach the listener twice.
		this.remove( editorComponent );
		editorComponent.removeFocusListener( l );	
		editorComponent.removeKeyListener( l );	

		this.remove( renderPanel );
		this.removeFocusListener( l );	
		this.removeKeyListener( l );	
	
		if( isEditable() ) {
			// In edit mode focus belongs to the text field. Otherwise the spinbox itself takes
			// focus and key events.
			setRequestFocusEnabled( false );
		
			this.add( editorComponent );
			editorComponent.setEnabled( this.isEnabled() );
			editorComponent.addFocusListener( l );
			editorComponent.addKeyListener( l );
		} else {
			setRequestFocusEnabled( true );
			
			this.add( renderPanel );
			this.addFocusListener( l );
			this.addKeyListener( l );
		}
		repaint();
	}
	

	public JButton getDecrementArrow()
	{
		return downArrow;
	}

	public JButton getIncrementArrow()
	{
		return upArrow;
	}

	public boolean isArrowKeySpinningAllowed ()
	{
		return arrowKeySpinningAllowed;
	}

	/**
	 * define a flag to enable/disable the SpinBox's ArrowKeySpinning feature
	 */
	public void setArrowKeySpinningAllowed (boolean spin)
	{
		arrowKeySpinningAllowed = spin;
	}

	/**
	 * Return the preferred width of the view: the width of the editor
	 * or of the rendered current value, plus the width of an arrow button.
	 */
	
	protected int preferredWidthOfView(){
		int maxWidth;
		if (isEditable()) {
			maxWidth = editor.getEditorComponent( ).getPreferredSize().width;
		} else {
			// The non-editable branch reads the model value and needs a model.
			maxWidth = renderer.getComponent( this, getValueModel().getValue() ).getPreferredSize().width;
		}

		maxWidth += upArrow.getPreferredSize().width; // add the width of the arrow button
		return maxWidth;
	}

	private boolean firstTime = true;
	public Dimension getPreferredSize( )
	{
		Dimension preferredSize = super.getPreferredSize( );
		// The size is computed once, and again only when the stored size is null or still the
		// (1,1) default. Storing it with setPreferredSize makes later calls return it unchanged.
		// preferredWidthOfView already includes one arrow width, and another arrow width plus the
		// panel's left and right insets are added here. With a 100-wide editor, 14-wide arrows and
		// 4-pixel Metal insets, that gives 100+14+14+4+4 = 136.
		if( preferredSize == null || preferredSize.equals(defaultPreferredSize) || firstTime) {

			doBorder();

			preferredSize = new Dimension(
				preferredWidthOfView( ) + upArrow.getPreferredSize().width + renderPanel.getInsets().left + renderPanel.getInsets().right,
				preferredHeightOfView( ) 
				);
			this.setPreferredSize( preferredSize );		
			// we set the preferred size to help the layout manager
			// the preferred size is the bounding box of all the children.
			// we need this to prevent the 0 preferred size of the spinbox.

			//determine if we should repeat this:
			firstTime = false;
		}
		return preferredSize;
	}

	/**
	 * Return the preferred height of the view: the height of the editor
	 * or of the rendered current value including the render panel's insets.
	 */
	protected int preferredHeightOfView(){
		int maxHeight;
		if (isEditable()) {
			maxHeight = editor.getEditorComponent( ).getPreferredSize().height;
		} else {
			maxHeight = renderer.getComponent( this, getValueModel().getValue() ).getPreferredSize().height + renderPanel.getInsets().top + renderPanel.getInsets().bottom;
		}
		return maxHeight;
	}

	public void setBackground( Color c )
	{
		super.setBackground( c );
	}

	public void setForeground( Color c )
	{
		super.setForeground( c );
	}

	public synchronized void doLayout ()
	{
		int w,h, arrowWidth, arrowX;

		// The arrow column is half of max(20, height) wide, and each arrow is a square of that
		// size. For example, a height of 30 gives arrows of 15x15 at y=0 and y=15. A height of 16
		// gives 10x10 arrows stacked over 20 pixels, and the editor and render panel also get a
		// height of 20.
		w = 20;
		h = getSize().height;
		if (w < h) w = h;  // force width to be at least equal to height

		// each arrow button takes half of the height
		arrowWidth = w / 2;
		arrowX = getSize().width - arrowWidth;

		editor.getEditorComponent().setBounds( 0, 0, getSize().width - arrowWidth, arrowWidth * 2 );

		Component renderComp =  null;
		if( getValueModel() == null ) {
			renderComp =  renderer.getComponent( this, null );
		} else {
			renderComp =  renderer.getComponent( this, getValueModel().getValue() );
		}
	
		renderPanel.setBounds( 0, 0, getSize().width - arrowWidth, arrowWidth * 2 );	
		doBorder();
		renderComp.setFont(getFont());
		
		upArrow.setBounds( arrowX, 0, arrowWidth, arrowWidth );
		downArrow.setBounds( arrowX, arrowWidth, arrowWidth, arrowWidth );


		checkArrowButtons();
	}

	protected void doFocusedLook(Graphics g)
	{
		if( isEditable() ) {
			return;
		}

		Component renderComp =  null;

		if( getValueModel() == null ) {
			renderComp =  renderer.getComponent( this, null );
		} else {
			renderComp =  renderer.getComponent( this, getValueModel().getValue() );
		}

		String lafId = UIManager.getLookAndFeel().getID();

		renderComp.setForeground( UIManager.getColor("ComboBox.foreground") );
		renderComp.setBackground( UIManager.getColor("ComboBox.background") );

		// Under Metal only the colors are reset, and MetalBorder draws the focus rectangle. Motif
		// outlines the whole box. Other looks and feels show selection colors.
		if( lafId.equals("Metal")) {
			
		} else if( lafId.equals("Motif")) {
			g.setColor( UIManager.getColor("activeCaptionBorder"));
			g.drawRect(0,0,getSize().width -1 ,getSize().height - 1);
		} else {
			renderComp.setBackground( UIManager.getColor("ComboBox.selectionBackground") );
			renderComp.setForeground( UIManager.getColor("ComboBox.selectionForeground") );
		}
	}
	
	protected void doNonFocusedLook(Graphics g)
	{
		if( isEditable() ) {
			return;
		}

		Component renderComp =  null;
		
		if( getValueModel() == null ) {
			renderComp =  renderer.getComponent( this, null );
		} else {
			renderComp =  renderer.getComponent( this, getValueModel().getValue() );
		}

		String lafId = UIManager.getLookAndFeel().getID();
		
		renderComp.setBackground( UIManager.getColor("ComboBox.background") );
		renderComp.setForeground( UIManager.getColor("ComboBox.foreground") );

		if(lafId.equals("Metal")){
		} else if(lafId.equals("Motif")){
		} 
	}

	protected void doBorder()
	{
		String lafId = UIManager.getLookAndFeel().getID();
	
		if(lafId.equals("Metal")){
			renderPanel.setBorder(metalBorder);
		} else {
			renderPanel.setBorder( UIManager.getBorder("ComboBox.border") );
		}
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		// Focus styling applies only to the renderer. An editable box relies on its text field.
		if( isEditable() ) {
			return;
		}

		if( hasFocus() ) {
			doFocusedLook( g );
		} else {
			doNonFocusedLook( g );
		}
	}

	public void setArrowEnabled( JButton b, boolean e )
	{
		// This does nothing while the spinbox is disabled or when the button is already in state
		// e.
		if( this.isEnabled() ) {
			if( b.isEnabled() != e ) {
				b.doClick ();
				b.setEnabled (e);
			}
		}
	}

	protected abstract void checkArrowButtons();
	protected abstract Object spinUp();
	protected abstract Object spinDown();
	protected void processValueChanging( JCValueEvent evt ) 
	{
		// Events are re-fired with this spinbox as their source, so listeners never see the model
		// directly.
		JCValueEvent e = new JCValueEvent( this, evt.getOldValue(), evt.getNewValue() );

		Enumeration elms = JCListenerList.elements( valueListeners );
		while( elms.hasMoreElements() ) {
			((JCValueListener)elms.nextElement()).valueChanging( e );
		}
		// Copying back allowChange and newValue lets this box's own listeners veto or replace a
		// change requested on the model.
		evt.setAllowChange( e.getAllowChange() );
		evt.setNewValue( e.getNewValue() );
	}

	protected void processValueChanged( JCValueEvent evt ) 
	{
		JCValueEvent e = new JCValueEvent( this, evt.getOldValue(), evt.getNewValue() );

		Enumeration elms = JCListenerList.elements( valueListeners );
		while( elms.hasMoreElements() ) {
			((JCValueListener)elms.nextElement()).valueChanged( e );
		}
	}
	
	protected void handleKeyPressed (KeyEvent evt)
	{
	}

	// the spinbox lays out its children itself in doLayout(),
	// so installing a layout manager is not allowed.
	public final void setLayout(LayoutManager manager){
	}

	/**
	 * focusLost() is the default handler of 'this' spinbox when there is a change
	 * in the focus. the default behaviour is to get the current message from the
	 * edit box and set the value of the model accordingly if this is an editable spinbox.
	 */
	protected void processFocusLost(FocusEvent evt)
	{
		// Leaving the field commits its text, so an edit takes effect without Enter.
		if( isEditable() ) {
			setValue (editor.getItem());
			checkArrowButtons();
		}
	}

	static class ArrowIcon implements Icon, Serializable
	{    
		public static final int UP = 0;
		public static final int DOWN =1;
		int direction;			

		public ArrowIcon(int direction) {
			this.direction = direction;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			int iconWidth = getIconWidth();
			Color clr = c.getForeground();

			if(!((JComponent)c).isEnabled()) {
				clr = UIManager.getColor("Button.disabledText");
			}
			g.setColor(clr);
			g.translate(x,y);
			if(direction == DOWN) {
				// With a width of 6, the rows run from x 0 to 4, then 1 to 3, then 2 to 2, which
				// draws a three-row triangle. UP draws the same rows in reverse order.
				g.drawLine( 0, 0, iconWidth-2, 0);
				g.drawLine(1, 1, 1 + (iconWidth - 4), 1);
				g.drawLine(2, 2, 2 + (iconWidth - 6), 2);
			} else {
				g.drawLine(2, 0, 2 + (iconWidth - 6), 0);
				g.drawLine(1, 1, 1 + (iconWidth - 4), 1);
				g.drawLine(0, 2, iconWidth - 2, 2);
			}
			g.translate(-x,-y);
		}
		
		public int getIconWidth() 
		{
			return 6;
		}

		public int getIconHeight() 
		{
			return 4;
		}
	}

	static class DefaultEditor extends JTextField implements JCSpinBoxEditor
	{
	       
		public DefaultEditor()
		{
			super();
		} 

		public Component getEditorComponent()
		{
			return this;
		}

		public void setItem(Object o )
		{
			if( o == null ) {
				setText("");
			} else {
				setText(o.toString());
			}
		}

		public Object getItem()
		{
			// The item is always the raw String text, and the model receives it as typed.
			return getText();
		}
	}
	/**
	 * The default renderer uses a JLabel. 
	 */
	static class DefaultRenderer extends JLabel implements JCSpinBoxRenderer
	{
		public DefaultRenderer()
		{
			super();
			setOpaque(true);
		}

		public boolean isValidateRoot()
		{
			// With the shared flag true, revalidation started inside the label stops at the label.
			return editorIsValidateRoot;
		}

	       
		/**
		 * The method to obtain the component to be used as the "rubber stamp"
		 * renderer component.
		 */
		public Component getComponent ( AbstractSpinBox box, Object rendererKey)
		{
			if (rendererKey != null)
				this.setText (rendererKey.toString());
			else
				this.setText (" ");

			return this;
		}
	}

	public static class MetalBorder extends AbstractBorder implements UIResource,java.io.Serializable 
	{

		/**
		 * The insets are 4 on every side and shared by all instances.
		 */
		protected static Insets borderInsets = new Insets( 4, 4, 4, 4 );

		public MetalBorder() 
		{}
	    
		public void paintBorder( Component c, Graphics g, int x, int y,
				   int width, int height )
		{
	        
			if( c.isEnabled() ){
				g.translate( x, y );
			
				g.setColor(MetalLookAndFeel.getControlDarkShadow());
				// Two rectangles offset by one pixel give the etched edge. The short lines clean
				// up two of its corners.
				g.drawRect( 0, 0, width-2, height-2 );
			
				g.setColor(MetalLookAndFeel.getControlHighlight());
				g.drawRect( 1, 1,  width-2, height-2 );
				
				g.setColor(MetalLookAndFeel.getControl());
			
				g.drawLine( 0, height-1, 1, height-2 );
				g.drawLine( width-1, 0, width-2, 1 );
			
				g.translate( -x, -y );
			
				// The focus ring is drawn 2 pixels inside the border when the spinbox, which is
				// the parent of the render panel, has focus.
				if ((c instanceof JComponent ) && (((JComponent)c.getParent()).hasFocus())){
					g.setColor( MetalLookAndFeel.getFocusColor());
					g.drawRect( x+2, y+2, width-6, height-6 );
				}
			} else {
				g.translate( x, y );
				
				g.setColor( MetalLookAndFeel.getControlShadow());
				g.drawRect( 0, 0, width-1, height-1 );				
			}
		}
	    
		public Insets getBorderInsets( Component c )
		{
			return borderInsets;
		}
	}

}
