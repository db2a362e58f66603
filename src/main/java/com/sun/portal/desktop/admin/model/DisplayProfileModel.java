package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModel;

/**
 * Display Profile Model.
 */ 
public interface DisplayProfileModel extends AMModel {

    // public constants
    public final static String DESCRIPTION = "description";    

    /**
     * Path of the root container.
     */       
    public final static String DEFAULT_CONTAINER_PATH = "_root";
    /**
     * Both separators are the same single character. Code that splits or joins paths relies on
     * whichever constant matches the path kind.
     */
    public final static String CONTAINER_PATH_SEPARATOR = "|";
    public final static String COLLECTION_PATH_SEPARATOR = "|";
    /**
     * Placement values that describe how a channel sits in a container.
     */
    public final static String AVAILABLE_AND_SELECTED = "availableandselected";
    public final static String AVAILABLE_ONLY = "availableonly";
    public final static String DIRECTLY = "directly";
    public final static String DIRECTLY_BUT_NOT_SELECTED = "directlybutnotselected";
    /**
     * Derived from the separator, here 1, so that path code can step past a separator without
     * using a literal.
     */
    public final static int CONTAINER_PATH_SEPARATOR_LENGTH =
        CONTAINER_PATH_SEPARATOR.length();
    public final static int COLLECTION_PATH_SEPARATOR_LENGTH =
        COLLECTION_PATH_SEPARATOR.length();
    
    // display profile property types
    public static final short UNKNOWN_DP    = -1;
    /**
     * Property type codes returned by getPropertyType and getPropertyTypes. Views compare them
     * with ==, so each code must stay distinct. UNKNOWN_DP is -1 and matches none of them.
     */
    public static final short STRING_DP     = 1;
    public static final short INTEGER_DP    = 3;
    public static final short BOOLEAN_DP    = 4;
    /**
     * A property of this type is shown as a link whose value is the property name, rather than as
     * an editable field.
     */
    public static final short COLLECTION_DP = 14;
    
    /**
     * In the path helpers, paths are joined with CONTAINER_PATH_SEPARATOR, and
     * DEFAULT_CONTAINER_PATH names the root container.
     */
    public String getChannelOrContainerFromPath(String path);

    public String getParentPathFromPath(String path);

    public String makeNewContainerPath(String parent, String newSuffix);

    /**
     *    Returns true if a user is currently being administrated.
     *
     *    @return true in the case of user DisplayProfile
     */
    public boolean isDisplayProfileRoot();    

    /**
     * Can new channels be added to this container.
     */       
    public boolean canAddChannels();    

    /**
     * Returns container path.
     * @return container path.
     */ 
    public String getContainerPath();

    /**
     * Sets current container path.
     * @param containerPath - container path.
     */  
    public void setContainerPath(String containerPath);

    /**
     * Returns the current collection path.
     * @return current collection path.
     */ 
    public String getCollectionPath();
    
    /**
     * Sets current collection path to specified value.
     */  
    public void setCollectionPath(String collectionPath
        ) throws AMConsoleException;

    /**
     * Gets the parentage path array of current container.
     * Returns null if current channel has no parent.
     *
     */    
    public String[] getParentagePath();

    /**
     * Gets the parentage path array of current collection.
     * Returns null if current channel has no parent.
     *
     */    
    public String[] getCollectionParentagePath();

    /**
     * Returns an array of containers of the current container.
     * @return an array of containers of the current container.
     */    
    public String[] getContainers();
    
    /**
     * Returns a container name of associated container pointed by
     * specified index (zero based index).
     *
     * @return a container name of associated container pointed by
     *               specified index (zero based index).
     */    
    public String getContainer(int idx);

    /**
     * Returns an array of channels of the current container.
     * @return an array of channels of the current container.
     */    
    public String[] getChannels();
    
    /**
     * Returns a channel name of associated channel pointed by
     * specified index (zero based index).
     *
     * @return a channel name of associated channel pointed by
     *               specified index (zero based index).
     */    
    public String getChannel(int idx);

    /**
     * Returns an array of channels of the current container.
     * @return an array of channels of the current container.
     */    
    public String[] getExistingChannels();
    
    /**
     * Returns a channel name of associated channel pointed by
     * specified index (zero based index).
     *
     * @return a channel name of associated channel pointed by
     *               specified index (zero based index).
     */    
    public String getExistingChannel(int idx);

    /**
     * Returns an array of channels of the available list 
     * of current container.
     * @return an array of channels of the available list 
     * of current container.
     */    
    public String[] getAvailableChannels();
    
    /**
     * Returns a channel name of channel of the available list
     * pointed by specified index (zero based index).
     *
     * @return a channel name of channel of the available list
     *               pointed by specified index (zero based index).
     */    
    public String getAvailableChannel(int idx);

    /**
     * Returns an array of channels of the selected list 
     * of current container.
     * @return an array of channels of the selected list 
     * of current container.
     */    
    public String[] getSelectedChannels();
    
    /**
     * Returns a channel name of channel of the selected list
     * pointed by specified index (zero based index).
     *
     * @return a channel name of channel of the selected list
     *               pointed by specified index (zero based index).
     */    
    public String getSelectedChannel(int idx);

    /**
     * Changes state of the specified channels. The channels not in the specified
     * list should be changed to highest common parent or to administrable root
     * if there is no common parent.
     */       
    public void setAvailableAndSelected(String[] channelsAvailable, 
                                        String[] channelsSelected);
    
    /**
     * Removes channels from possibly multiple parents.
     */       
    public void removeChannels(String[] channelPaths);                                                

    /**
     * Returns container/channel property named by the specified suffix
     * (&lt;channel or container&gt;.suffix) of current channel/container object.
     * The class must match the specified property channel/container property
     * type.
     *
     * @param name a name of property value.
     * @return an property value of the property name.
     */    
    public Object getProperty(String name, boolean isProvider);

    /**
     * Sets container/channel property named by the specified suffix 
     * (&lt;channel or container&gt;.suffix) to current channel/container.
     * The class must match the specified property channel/container property
     * type. For example boolean value should be represented wrapped in Boolean
     * object.
     *
     * @param name - a name of a property.
     * @param property - a value of the property.
     */    
    public void setProperty(String name, Object property, boolean isProvider
        ) throws AMConsoleException;

    /**
     * Gets display profile property names of current channel/container.
     * @param isProvider true for provider property.
     * @return display profile property names of current channel/container
     */ 
    public String[] getPropertyNames(boolean isProvider);

    /**
     * Returns a property name pointed by the specified index.
     *
     * @param propertyIndex an index pointed to a property
     * @param isProvider true for provider property.
     * @return a property name pointed by the specified index.
     */    
    public String getPropertyName(int propertyIndex, boolean isProvider);

    /**
     * Returns array of all property values of current channel/container.
     * Note that the properties in the collection path are excluded from the set.
     * @param isProvider true for provider property.
     * @return array of all property values of current channel/container.
     */ 
    public Object[] getPropertyValues(boolean isProvider);    

    /**
     * Returns a property value of a channel/container pointed by the
     * specified index.
     *
     * @param propertyIndex an index pointed to a property
     * @param isProvider true for provider property.
     * @return a property value pointed by the specified index.
     */    
    public Object getPropertyValue(int propertyIndex, boolean isProvider);

    /**
     * Returns a property value of a channel/container pointed by the
     * specified index and converted to string.
     *
     * @param propertyIndex an index pointed to a property
     * @param isProvider true for provider property.
     * @return a property value pointed by the specified index.
     */    
    public String getPropertyStringValue(int propertyIndex, boolean isProvider);

    /**
     * Sets array of all properties of current channel/container.
     *
     * @param propertyValues array of all property values.
     * @param isProvider true for provider property.
     */    
    public void setPropertyValues(Object[] propertyValues, boolean isProvider
        ) throws AMConsoleException;
    
    /**
     * Sets a property value of a channel/container pointed by the
     * specified index.
     *
     * @param propertyIndex an index pointed to a property
     * @param propertyValue a property value pointed by the 
     * specified index.
     * @param isProvider true for provider property.
     */    
    public void setPropertyValue(
        int propertyIndex, Object propertyValue, boolean isProvider
    ) throws AMConsoleException;

    /**
     * Returns an array of all property types of current channel/container.
     * Note that the properties in the collection path are excluded from the set.
     * The returned type is a constant for display profile property types
     * stored in this model.
     * @see DisplayProfileModel#UNKNOWN_DP
     * @see DisplayProfileModel#STRING_DP
     * @see DisplayProfileModel#INTEGER_DP
     * @see DisplayProfileModel#BOOLEAN_DP
     * @see DisplayProfileModel#COLLECTION_DP
     * @param isProvider true for provider property.
     * @return an array of all property types of current channel/container.
     */ 
    public short[] getPropertyTypes(boolean isProvider);    

    /**
     * Returns a property type pointed by the
     * specified index. The returned type is a constant for display profile 
     * property types stored in this model.
     *
     * @see DisplayProfileModel#UNKNOWN_DP
     * @see DisplayProfileModel#STRING_DP
     * @see DisplayProfileModel#INTEGER_DP
     * @see DisplayProfileModel#BOOLEAN_DP
     * @see DisplayProfileModel#COLLECTION_DP
     * @param propertyIndex an index pointed to a property
     * @param isProvider true for provider property.
     * @return a property type pointed by the
     * specified index.
     */    
    public short getPropertyType(int propertyIndex, boolean isProvider);

    /**
     * Adds a new attribute to current container.
     * @param name - attribute name
     * @param type - attribute type
     * @param value - attribute default value.
     */    
    public void addProperty(String name, short type, String value
        ) throws AMConsoleException;    

    /**
     * Removes properties from current container.
     * @param propertyIndexes - properties indexes
     */
    public void removeProperties(int[] propertyIndexes);    

    /**
     * Removes properties from current container.
     * @param properties - properties names
     */
    public void removeProperties(String[] properties);
    
    /**
     * Returns available providers.
     * @return available providers.
     */
    public String[] getAvailableProviders();

    /**
     * Returns selected provider.
     * @return selected provider.
     */
    public String getProvider();

    /**
     * Adds a new channel, specified by path, to the specified container/channel path.
     * The possible paths are a channel path, a zipped channel path, a container path,
     * and a zipped container path. Other container paths including zipped paths are
     * added recursively.
     * @param channelOrContainerPath path of channel, zipped channel, or container,
     * zipped container.
     * @param parentCollectionOrContainerPath - the specified parent path.
     * @param applyMask - apply mask.
     * @param isDirectly the channel/container is directly in current container.
     */    
    public void addChannel(String channelOrContainerPath, 
                           String parentCollectionOrContainerPath,
                           boolean applyMask, boolean isDirectly
    ) throws AMConsoleException;

    /**
     * Gets the time of the last update for the current display profile document or 
     *  -1 if the time of the last update is unknown.
     * <br>In case the display profile is edited in context of administration of a
     * user or organization the method will return respectively -1.
     * A value of -1 also will be returned in case the display profile document
     * was never modified and stored at a DPM server. 
     */
    public long getDPDocumentLastRead();

    /**
     * Gets the time of the last update for the current display profile document 
     * as stored on the DPM server(ds). Returns -1 if the time of the last update is 
     * unknown.
     *<br> Note:
     * <br>In case the display profile is edited in context of administration of a
     * user or organization the method will return respectively -1.
     * A value of -1 also will be returned in case the display profile document
     *  was never modified and stored at a DPM server. 
     */
    public long getDPDocumentLastModified();
    
    /**
     * Stores 'current' dp document.
     */
    public void store();

    /**
     * method to query the attribute 'sunPortalDesktopDpCanView' value
     * it is used to return the value true or false which is used to hide/show
     * the import/export/delete buttons on the Portal admin console under Udpm
     * service.
     * @return <code>true</code> if the user can view the templates regardless of site type.
     */
    public boolean canViewDTAttributes();

    /**
     * Checks if the [Login with Yahoo] button needs to be displayed in the
     * AddChannel form.
     * 
     * @return true if the [Login with Yahoo] button needs to be displayed in the
     * AddChannel page
     */
    public boolean showYahoo();

    /**
     * Returns the [Login with Yahoo] button label.
     * 
     * @return the [Login with Yahoo] button label
     */
    public String getYahooBtnLabel();

    /**
     * Returns the [Login with Yahoo] view bean class.
     * 
     * @return the [Login with Yahoo] view bean class
     */
    public Class getYahooViewBeanClass();

}
