package com.aspose.email;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.collections.CollectionHelper;

/**
 * Groups the explanatory vCard properties: categories, note, product id, revision, sort string,
 * sound, UID, URLs and version.
 */
final public class VCardExplanatoryInfo 
{
	
	/**
	 * Each recognized property is removed from the given VCard after it is read. The caller's
	 * VCard is therefore changed and keeps only the properties not claimed here. Throws on a null
	 * VCard.
	 */
	VCardExplanatoryInfo(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("CATEGORIES"))
		{
			// Parsed categories are appended to the list, which is empty on a freshly built
			// instance.
			CollectionHelper.addAll(this.categories, VCardProperty.parseList(properties.get("CATEGORIES").getValue()));
			properties.remove("CATEGORIES");
		}
		
		if (properties.contains("NOTE"))
		{
			this.note = properties.get("NOTE").getValue();
			properties.remove("NOTE");
		}
		
		if (properties.contains("PRODID"))
		{
			this.prodId = properties.get("PRODID").getValue();
			properties.remove("PRODID");
		}
		
		if (properties.contains("REV"))
		{
			// the parsed value is returned through the array
			TimeValue[] revision = { this.revisionHolder };
			properties.get("REV").parseInto(revision);
			this.revisionHolder.copyFrom(revision[0]);
			properties.remove("REV");
		}
		
		if (properties.contains("SORT-STRING"))
		{
			this.sortString = properties.get("SORT-STRING").getValue();
			properties.remove("SORT-STRING");
		}
		
		if (properties.contains("SOUND"))
		{
			this.sound = new VCardSound(properties.get("SOUND"));
			properties.remove("SOUND");
		}
		
		if (properties.contains("UID"))
		{
			this.uid = properties.get("UID").getValue();
			properties.remove("UID");
		}
		
		// Every URL occurrence is taken, not just the first. getAll may return null when there are
		// none, which the check covers.
		VCardProperty[] urlProperties = properties.getAll("URL");
		if (urlProperties != null)
		{
			
			for (int i = 0; i < urlProperties.length; i++)
			{
				this.urls.add(new VCardUrl(urlProperties[i]));
			}
			properties.removeAll("URL");
		}
		
		if (properties.contains("VERSION"))
		{
			this.version = properties.get("VERSION").getValue();
			properties.remove("VERSION");
		}
	}
	
	/**
	 * Initializes a new instance of the {@link VCardExplanatoryInfo} class.
	 */
	public VCardExplanatoryInfo()
	{
	}
	
	private ArrayList categories = new ArrayList();
	/**
	 * Gets the vCard categories.
	 * @return
	 */
	public ArrayList getCategories() {
		return this.categories;
	}
	/**
	 * Sets the vCard categories.
	 * @param value
	 */
	public void setCategories(ArrayList value) {
		this.categories = value;
	}
	
	
	private String note;
	/**
	 * Gets the vCard note.
	 * @return
	 */
	public String getNote() {
		return this.note;
	}
	/**
	 * Sets the vCard note.
	 * @param value
	 */
	public void setNote(String value) {
		this.note = value;
	}
	
	
	private String prodId;
	/**
	 * Gets the product identifier.
	 * @return
	 */
	public String getProdId() {
		return this.prodId;
	}
	
	
	private TimeValue revisionHolder = new TimeValue(); 
	TimeValue revisionHolder()
	{
		return revisionHolder;
	}
	
	
	/**
	 * Gets the vCard revision date.
	 * @return
	 */
	public Date getRevision() {
		return revisionHolder().toDate();
	}
	/**
	 * Sets the vCard revision date.
	 * @param value
	 */
	public void setRevision(Date value) {
		this.revisionHolder.copyFrom(TimeValue.fromDate(value));
	}
	
	
	
	private String sortString;
	/**
	 * Gets the text to be used for sorting.
	 * @return
	 */
	public String getSortString() {
		return this.sortString;
	}
	/**
	 * Sets the text to be used for sorting.
	 * @param value
	 */
	public void setSortString(String value) {
		this.sortString = value;
	}
	
	
	private VCardSound sound;
	/**
	 * Gets the vCard sound.
	 * @return
	 */
	public VCardSound getSound() {
		return this.sound;
	}
	/**
	 * Sets the vCard sound.
	 * @param value
	 */
	public void setSound(VCardSound value) {
		this.sound = value;
	}
	
	
	private String uid;
	/**
	 * Gets the identifier of the vCard object.
	 * @return
	 */
	public String getUid() {
		return this.uid;
	}
	/**
	 * Sets the identifier of the vCard object.
	 * @param value
	 */
	public void setUid(String value) {
		this.uid = value;
	}
	
	
	private VCardUrlCollection urls = new VCardUrlCollection();
	/**
	 * Returns the associated vCard Urls collection.
	 * @return
	 */
	public VCardUrlCollection getUrls() {
		return this.urls;
	}
	/**
	 * Sets the associated vCard Urls collection.
	 * @param value
	 */
	public void setUrls(VCardUrlCollection value) {
		this.urls = value;
	}
	
	
	private String version;
	/**
	 * Gets the version of the vCard.
	 * @return
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Writes only NOTE, REV, UID, VERSION, SOUND and URL. Categories, product id and sort string
	 * are not written here.
	 */
	void fillProperties(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		// NOTE and UID are written only when non-empty. set replaces any property already stored
		// under that name.
		if (!StringUtil.isNullOrEmpty(this.note))
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("NOTE");
			addProperty.setValue( this.note);
			properties.set("NOTE", addProperty);
		}
		
		// REV is written on every call, even when no revision was read.
		VCardProperty revProperty = new VCardProperty();
		revProperty.setName("REV");
		revProperty.setValue( TimeValue.now().toUniversalTime().format("yyyyMMdd'T'HHmmss'Z'"));
		properties.set("REV", revProperty);
		
		if (!StringUtil.isNullOrEmpty(this.uid))
		{
			VCardProperty uidProperty = new VCardProperty();
			uidProperty.setName("UID");
			uidProperty.setValue( this.uid);
			properties.set("UID", uidProperty);
		}
		
		// VERSION is always written as 2.1, whatever value was read into the version field.
		VCardProperty verProperty = new VCardProperty();
		verProperty.setName("VERSION");
		verProperty.setValue("2.1");
		properties.set("VERSION", verProperty);
		
		if (this.sound != null)
		{
			properties.set("SOUND", this.sound.toProperty());
		}
		
		// URLs use add rather than set, so each one becomes its own property. The null check
		// covers setUrls(null).
		if (this.urls != null)
		{
			Iterator enumerator = this.urls.iterator();
			while (enumerator.hasNext())
			{
				VCardUrl url = (VCardUrl) enumerator.next();
				properties.add( url.toProperty());
			}
		}
	}
	
	void copyRevisionTo(TimeValue result) {
		result.copyFrom(this.revisionHolder());
	}
}
