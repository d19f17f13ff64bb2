/*
 * Base for transcoders that move data through a wrapper. convert wraps the input in a
 * StreamReaderWrapper bound to this transformer and copies what it reads to the output in chunks.
 * Subclasses supply the reader and writer wrappers, and options set through setAt are routed to
 * onOption, which ignores them by default.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * Base class for all transcoders.
 *
 */
abstract class StreamTransformer implements IIndexedSetter
{
	
	/**
	 * Both buffer sizes start at 4096 bytes; convert sizes its copy buffer from outputBufferSize.
	 */
	int inputBufferSize = 4096;
	
	int outputBufferSize = 4096;

	boolean complete = false;    

	abstract AbstractOptionalOperations wrapReader(TransformStream stream, DataSource input);

	abstract AbstractOptionalOperations wrapWriter(DataSource output, TransformStream stream);

    void onOption(int n, Object o){}
    
    /**
     * Copies the transformed input to the output.
     */
    public void convert(DataSource input, DataSource output)
    {
        // Only the output is checked here; a null input is passed on to the wrapper.
        if (output == null)
         throw new IllegalArgumentException();
        
        int count = 0;

        input = new StreamReaderWrapper(input, this);
          
        byte[] buffer = new byte[outputBufferSize];

        // Copying stops when a read returns 0, and the output is flushed once after the loop.
        while ((count = input.read(buffer, 0, buffer.length)) != 0) {
           
        	 output.write(buffer, 0, count);
        }
        
        
        output.flush();
    }
    
    
    int getInputBufferSize()
    {     
        return inputBufferSize;
    }
    
    @Override
    public void setAt(int index, Object value){
    	
    	onOption(index, value);
    }
    
    
    int getOutputBufferSize()
    {     
        return  outputBufferSize;
        
    }
}
