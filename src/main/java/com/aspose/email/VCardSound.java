package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.headers.StringIndexMap;

final public class VCardSound {
	
	/**
	 * The name order must match the switch cases below, not the VCardSoundType values. "WMA" is
	 * index 1 here, but VCardSoundType.WMA is 7.
	 */
	private static final StringIndexMap typeNames = new StringIndexMap("BASIC", "WMA", "WAVE", "PCM", "OGG", "MPEG", "MP4", "AIFF");
	
	VCardSound(VCardProperty sound) 
	{
		if (sound == null)
		{
			throw new IllegalArgumentException("sound");
		}
		
		this.valueLocation = sound.getValueLocation();
		
		// A value location of 0 reads the content as bytes. Any other value keeps the text as a
		// URI.
		if ( sound.getValueLocation() == 0)
		{
			this.data = sound.getBytes();
		}
		else
		{
			this.uri = sound.getValue();
		}
		
		if (sound.getParameters() == null)
		{
			return;
		}
		
		// Same rule as VCardPhoto: the first TYPE parameter containing '=' wins. "TYPE=WAVE" gives
		// index 2, which maps to VCardSoundType.WAVE, value 1.
		for (String parameter : sound.getParameters())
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

		// An unknown name leaves soundType at -1, but the raw text is kept for output.
		switch (typeNames.indexOf(this.typeParameter.toUpperCase())) {
		case 0:
			this.soundType = VCardSoundType.BASIC;
			break;
		case 1:
			this.soundType = VCardSoundType.WMA;
			break;
		case 2:
			this.soundType = VCardSoundType.WAVE;
			break;
		case 3:
			this.soundType = VCardSoundType.PCM;
			break;
		case 4:
			this.soundType = VCardSoundType.OGG;
			break;
		case 5:
			this.soundType = VCardSoundType.MPEG;
			break;
		case 6:
			this.soundType = VCardSoundType.MP4;
			break;
		case 7:
			this.soundType = VCardSoundType.AIFF;
			break;
		}
	}
	
	/**
	 * The property is always named SOUND. A defined soundType is written by its constant name,
	 * otherwise the raw TYPE text is used.
	 */
	VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("SOUND");
		String typeParam = StringUtil.format("TYPE={0}", new Object[] { EnumBase.isDefined(VCardSoundType.class, this.soundType) ? EnumBase.getName(VCardSoundType.class, this.soundType) : this.typeParameter });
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
	 * Initializes a new instance of the {@link VCardSound} class.
	 */
	public VCardSound()
	{}
	
	
	private byte valueLocation;
	/**
	 * Gets the location of the sound: embedded or by URI.
	 * @return
	 */
	public byte getValueLocation() {
		return this.valueLocation;
	}
	/**
	 * Sets the location of the sound: embedded or by URI.
	 * @param value
	 */
	public void setValueLocation(byte value) {
		this.valueLocation = value;
	}
	
	
	private byte[] data;
	/**
	 * Gets the vCard sound data.
	 * @return
	 */
	public byte[] getData() {
		return this.data;
	}
	/**
	 * Sets the vCard sound data.
	 * @param value
	 */
	public void setData(byte[] value) {
		this.data = value;
	}
	
	
	private String uri;
	/**
	 * Gets the URI to retrieve the data.
	 * @return
	 */
	public String getUri() {
		return this.uri;
	}
	/**
	 * Sets the URI to retrieve the data.
	 * @param value
	 */
	public void setUri(String value) {
		this.uri = value;
	}

	/**
	 * -1 is not a defined VCardSoundType and marks that no type was recognized.
	 */
	private int soundType = -1;
	/**
	 * Gets the vCard sound type: Basic, WAVE, PCM, OGG, MPEG etc.
	 * @return
	 */	
	public int getSoundType() {
		return this.soundType;
	}
	/**
	 * Sets the vCard sound type: Basic, WAVE, PCM, OGG, MPEG etc.
	 * @param value
	 */	
	public void setSoundType(int value) {
		this.soundType = value;
	}
	
	private String typeParameter;
}
