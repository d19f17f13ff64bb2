package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.headers.StringIndexMap;

/**
 * Photo or logo image, held either as inline bytes or as a URI, with an image type taken from the
 * TYPE parameter.
 */
final public class VCardPhoto 
{
	/**
	 * The order of these names must match the case numbers in the constructor's switch. A new name
	 * needs a new case.
	 */
	private static final StringIndexMap typeNames = new StringIndexMap("GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT","TIFF", 
			"PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI","QTIME");
	
	VCardPhoto(VCardProperty photo) 
	{
		if (photo == null)
		{
			throw new IllegalArgumentException("photo");
		}
		
		this.valueLocation = photo.getValueLocation();
		
		// A value location of 0 reads the content as bytes. Any other value keeps the text as a
		// URI.
		if (photo.getValueLocation() == 0)
		{
			this.data = photo.getBytes();
		}
		else
		{
			this.uri = photo.getValue();
		}
		
		if (photo.getParameters() == null)
		{
			return;
		}

		// The first parameter that starts with TYPE, in any letter case, and contains '=' wins.
		// Its value is everything after the first '='. "TYPE=JPEG" gives "JPEG", index 11, which
		// maps to VCardPhotoType.JPEG.
		for (String parameter : photo.getParameters())
		{
			if (StringUtil.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				int index = parameter.indexOf('=');
				if (index >= 0)
				{
					this.typeParameter = parameter.substring(index + 1);
					break;
				}
			}
		}
		
		if (StringUtil.isNullOrEmpty(this.typeParameter))
		{
			return;
		}
		
		// An unknown name leaves photoType at -1, but the raw text stays in typeParameter for
		// output.
		switch (typeNames.indexOf(this.typeParameter.toUpperCase())) {
		case 0:
			this.photoType = VCardPhotoType.GIF;
			break;
		case 1:
			this.photoType = VCardPhotoType.CGM;
			break;
		case 2:
			this.photoType = VCardPhotoType.WMF;
			break;
		case 3:
			this.photoType = VCardPhotoType.BMP;
			break;
		case 4:
			this.photoType = VCardPhotoType.MET;
			break;
		case 5:
			this.photoType = VCardPhotoType.PMB;
			break;
		case 6:
			this.photoType = VCardPhotoType.DIB;
			break;
		case 7:
			this.photoType = VCardPhotoType.PICT;
			break;
		case 8:
			this.photoType = VCardPhotoType.TIFF;
			break;
		case 9:
			this.photoType = VCardPhotoType.PS;
			break;
		case 10:
			this.photoType = VCardPhotoType.PDF;
			break;
		case 11:
			this.photoType = VCardPhotoType.JPEG;
			break;
		case 12:
			this.photoType = VCardPhotoType.MPEG;
			break;
		case 13:
			this.photoType = VCardPhotoType.MPEG2;
			break;
		case 14:
			this.photoType = VCardPhotoType.AVI;
			break;
		case 15:
			this.photoType = VCardPhotoType.QTIME;
			break;
		}
	}
	
	VCardProperty toProperty(String propertyName)
	{
		VCardProperty property = new VCardProperty();
		property.setName(propertyName);
		// A defined photoType is written by its constant name. Otherwise the raw text read from
		// TYPE is used.
		String typeParam = StringUtil.format("TYPE={0}", new Object[] { EnumBase.isDefined(VCardPhotoType.class, this.photoType) ? EnumBase.getName(VCardPhotoType.class, this.photoType) : this.typeParameter });
		if (!StringUtil.isNullOrEmpty(typeParam))
		{
			property.addParameters(new String[] { typeParam });
		}
		property.setValueLocation(this.valueLocation);
		if (this.valueLocation == 0)
		{
			property.setEncoding(1);
			property.setBytes(this.data);
		}
		else
		{
			property.setValue(this.uri);
		}
		return property;
	}
	
	/**
	 * Initializes a new instance of the {@link VCardPhoto} class.
	 */
	public VCardPhoto()
	{
	}
	
	
	private byte valueLocation;
	/**
	 * Gets the location of the photo: embedded or by URI.
	 * @return
	 */
	public byte getValueLocation() {
		return this.valueLocation;
	}
	/**
	 * Sets the location of the photo: embedded or by URI.
	 * @param value
	 */
	public void setValueLocation(byte value) {
		this.valueLocation = value;
	}
	
	
	private byte[] data;
	/**
	 * Gets the vCard photo data.
	 * @return
	 */
	public byte[] getData() {
		return this.data;
	}
	/**
	 * Sets the vCard photo data.
	 * @param value
	 */
	public void setData(byte[] value) {
		this.data = value;
	}
	
	
	/**
	 * -1 is not a defined VCardPhotoType and marks that no type was recognized.
	 */
	private int photoType = -1;
	/**
	 * Gets the vCard photo type: GIF, CGM, WMF, BMP etc.
	 * @return
	 */
	public int getPhotoType() {
		return this.photoType;
	}
	/**
	 * Sets the vCard photo type: GIF, CGM, WMF, BMP etc.
	 * @param value
	 */
	public void setPhotoType(int value) {
		this.photoType = value;
	}
	
	
	private String uri;
	/**
	 * Gets the vCard photo URI when the photo is stored externally.
	 * @return
	 */
	public String getUri() {
		return this.uri;
	}
	/**
	 * Sets the vCard photo URI when the photo is stored externally.
	 * @param value
	 */
	public void setUri(String value) {
		this.uri = value;
	}
	
	private String typeParameter;
}
