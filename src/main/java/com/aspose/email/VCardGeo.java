package com.aspose.email;

import com.aspose.email.ms.System.FloatConverter;
import com.aspose.email.ms.System.IllegalArgumentException;

final public class VCardGeo 
{

	/**
	 * Unlike VCardFullName, a null property throws here.
	 */
	VCardGeo(VCardProperty geoProperty) 
	{
		if (geoProperty == null)
		{
			throw new IllegalArgumentException("geoProperty");
		}
		String[] parts;
		parts = VCardProperty.split(geoProperty.getValue());
		if (parts.length > 0)
		{
			// the parsed value is returned through the array
			float[] latitudeValue = { this.latitude };
			// The array is seeded with the current value, 0 on a new instance. A missing longitude
			// part leaves longitude at 0.
			FloatConverter.tryParseFloat(parts[0], latitudeValue);
			this.latitude = latitudeValue[0];

			if (parts.length > 1)
			{
				float[] longitudeValue = { this.longitude };
				FloatConverter.tryParseFloat(parts[1], longitudeValue);
				this.longitude = longitudeValue[0];
			}
		}
	}
	
	/**
	 * Both coordinates are always written, so an unset position comes out as 0 for each.
	 */
	VCardProperty toGeoProperty()
	{
		String[] parts = new String[] { FloatConverter.floatToString(this.latitude), FloatConverter.floatToString(this.longitude) };
		VCardProperty property = new VCardProperty();
		property.setName("GEO");
		property.setValue(VCardProperty.join(parts));
		return property;
	}
	
	/**
	 * Initializes a new instance of the {@link VCardGeo} class.
	 */
	public VCardGeo()
	{}
	
	
	private float latitude;
	/**
	 * Gets the vCard latitude position.
	 * @return
	 */
	public float getLatitude() {
		return this.latitude;
	}
	/**
	 * Sets the vCard latitude position.
	 * @param value
	 */
	public void setLatitude(float value) {
		this.latitude = value;
	}
	
	
	private float longitude;
	/**
	 * Gets the vCard longitude position.
	 * @return
	 */
	public float getLongitude() {
		return this.longitude;
	}
	/**
	 * Sets the vCard longitude position.
	 * @param value
	 */
	public void setLongitude(float value) {
		this.longitude = value;
	}
}
