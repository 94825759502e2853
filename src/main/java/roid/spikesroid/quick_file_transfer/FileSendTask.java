package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.widget.Button;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Sends each '<'-separated path in order over one socket to AppState.autoText on the activity's
 * targetPort. Folders go through sendDirectory. Each file goes as a header and its bytes, and a
 * server reply is awaited after each step.
 */
class FileSendTask implements Runnable
{
	final ConnectButtonListener transferContext;
	private final Button button;
	private final Dialog dialog;
	private final String paths;

	
	FileSendTask(ConnectButtonListener transferContext, String paths, Dialog dialog, Button button) 
	{
		this.transferContext = transferContext;
		this.paths = paths;
		this.dialog = dialog;
		this.button = button;
	}

    @Override
    public void run() 
    {
		try 
		{
			// For example, "/sdcard/a.jpg</sdcard/Music" gives two entries. split always returns
			// at least one element, so an empty string gives one empty path, which is neither file
			// nor directory.
			String[] splittedPaths = paths.split("<");
			
			// Buffer to hold the server replies
			byte[] fileBuffer = new byte[1000];
			
			// File data buffer 
			byte dataBuffer[] = new byte[1024];
			
			// This will hold the length of byte in file name buffer
			int file_name_length;
			
			// This will hold the length of byte in file data buffer
			int data_length;
			
			// Reset before connecting so a 1 left from an earlier failed attempt does not stop
			// this transfer.
			transferContext.activity.connectResult = 0;
			
			// Repeats only while connect returned without connecting; any exception sets
			// connectResult to 1 and leaves the loop.
			do
			{
	            try 
	            {
	            	InetSocketAddress socketAddress = new InetSocketAddress(AppState.autoText, transferContext.activity.targetPort);
	            	
	            	// A new Socket is made per attempt and kept on the activity, where the close
	            	// calls below find it.
	            	transferContext.activity.clientSocket = new Socket();
	            	
	                // Connect to the server with a 4 second timeout
	                transferContext.activity.clientSocket.connect(socketAddress, 4000);		
	            }
	            catch(Exception e) 
	            {
	            	// Show the target not found message
	            	transferContext.activity.connectResult = 1;
	            	
	            	transferContext.activity.clientSocket.close();
	            	
	            	break;
	            }
			}
            while (!transferContext.activity.clientSocket.isConnected());
            
            // Check for connection statu
            if (transferContext.activity.connectResult == 1)
            {
            	// The error dialog must be opened on the UI thread; the worker then returns
            	// without sending anything.
            	transferContext.activity.runOnUiThread(new TargetNotFoundRunnable(this, dialog));
            	
            	return;
            }
            
            // Reset number of bytes transferred
            transferContext.activity.bytesTransferred = 0;
			
            // Loop for files and folders
            for (int loop = 0; loop <= splittedPaths.length; loop++) 
			{	
				// Set the file path
				File file = new File(splittedPaths[loop]);
				
				// Send the file if it is file exists
				if (file.isDirectory()) 
				{
					// Get the path length of the selected folder
					transferContext.activity.pathPrefixLength = splittedPaths[loop].lastIndexOf ("/") + 1;
					
					// Recursive function to send the directory
					transferContext.activity.sendDirectory(file);
				}            	
				else if (file.isFile()) 
				{
					// Increment the transmitted file counter
					transferContext.activity.sentCount++;
					
					// Get the file name with extension only from the full path
					String fileName = splittedPaths[loop].substring(splittedPaths[loop].lastIndexOf ("/") + 1, splittedPaths[loop].length());
					
					// File input stream to read input file
		            FileInputStream fileInputStream = new FileInputStream(file);
		            
		            // To read file from buffer
		            final BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
		            
		             // Get output/input stream of the connected socket
		            OutputStream outputStream = transferContext.activity.clientSocket.getOutputStream();
		            // Each file is framed as the UTF-8 text "0|" + size + '"' + name, e.g.
		            // "0|2048\"a.jpg" for a 2048-byte a.jpg, followed by its bytes. The reads on
		            // this stream wait for the server after the header and after the body, keeping
		            // both sides in step.
		            InputStream inputStream = transferContext.activity.clientSocket.getInputStream();
		            
		            // Length of input file
		            long totalLength = file.length();
		            
		            // Convert file header (size and name) into byte array
		            byte[] headerBuffer = ("0|" + file.length() + "\"" + fileName).getBytes("UTF-8");
		            
		            // Get lenght of the header
		            file_name_length = headerBuffer.length;
		            
		            // Send file size and name
		            outputStream.write(headerBuffer, 0, file_name_length);
		            
		            // sentCount was already incremented above, so the counter shown includes this
		            // file.
		            transferContext.activity.mainHandler.post(new UpdateFileNameRunnable(this, fileName));
		            
		            // Read data stream from servert
		            int readBytesCount = inputStream.read(fileBuffer);
		            
		            // The reply is read but not used
		            if (readBytesCount != -1) 
		            {
		            	String myData = new String(fileBuffer);
		            	
		            	myData.substring(0, readBytesCount);
		            }
		            
		            // Counts this file only; bytesTransferred keeps adding across all files and
		            // drives the percentage.
		            long totalSentBytes = 0;
		             
		            // Only SocketException is handled here. It closes this file's streams and the
		            // socket, dismisses the dialog and leaves the loop, so the completed status
		            // below is still posted. Other IOExceptions go to the outer catch, which
		            // closes the socket and shows the not-found dialog instead.
		            try
		            {
			            // Check if the file is blank or not
			            if (totalLength != 0) 
			            {
					         // Read file data
					         while ((data_length = bufferedInputStream.read(dataBuffer, 0, dataBuffer.length)) > 0)  
					         {
					        	  // Send file data to server
					        	  outputStream.write(dataBuffer, 0, data_length);
					        	  
					        	  // Increment sent file bytes
					        	  totalSentBytes = totalSentBytes + data_length;
					        	  
					        	  // Increment the total bytes transferred
					        	  transferContext.activity.bytesTransferred = transferContext.activity.bytesTransferred + data_length;
					              
					        	  // Posted once per chunk of up to 1024 bytes; the runnable reads
					        	  // bytesTransferred when it runs, not when posted.
					        	  transferContext.activity.uiHandler.post(new UpdateProgressRunnable(this));
					                 
					         }
			            }
			            else
			            {
				        	  // A zero-length file sends this fixed text as its body instead of no
				        	  // bytes; the reply is then awaited as for any other file.
				        	  String dataResponse = "Data response for blank file";
				          	  
				        	  byte [] dataResponseBuffer = dataResponse.getBytes("UTF-8");
				        	  
			            	  outputStream.write(dataResponseBuffer, 0 , dataResponseBuffer.length);
			            }
		         
				        // To delay the client for synchronization
				        readBytesCount = inputStream.read(fileBuffer);
				        
				        //server responds with data
				        if (readBytesCount != -1)  
				        {
				        	String myData = new String(fileBuffer);
				        	
				        	myData.substring(0, readBytesCount);
				        }
		            }
		            catch (SocketException e)
		            {
		            	// Flush the data stream
				        outputStream.flush(); 
				        
				        // Close streams and connection
		            	fileInputStream.close();
				        bufferedInputStream.close();
				        
				        // Socket connection is still open
			            if (transferContext.activity.clientSocket.isConnected()) 
				    	{
				    		transferContext.activity.clientSocket.close();
				    	}
			            
			            // Dismiss the current dialog
			            dialog.dismiss();
			            
			            // Leave the transfer loop
			            break;
		            }
			        

			        // Flush the data stream
			        outputStream.flush(); 
			        
			        // Close streams
			        fileInputStream.close();
			        bufferedInputStream.close();
					
				} // End of else if (file.isFile() 
            	
				// Break if we have read till end of array
				if (loop == (splittedPaths.length - 1))
				{
					// This break, not the loop condition, ends the loop after the last entry; the
					// condition lets loop reach splittedPaths.length, which is past the array.
					break;
				}
			} // End of for (int loop = 0; loop <= splittedPaths.length; loop++) 
			
			// Show the completed status on UI thread
			transferContext.activity.uiHandler.post(new CompletedRunnable(this, button));
			
            // Socket connection is still open
            if (transferContext.activity.clientSocket.isConnected()) 
	    	{
	    		transferContext.activity.clientSocket.close();
	    	}
		} 
		catch (UnknownHostException e) 
		{
			// UnknownHostException is a subclass of IOException, so this catch must stay above the
			// next one. This one only logs; the next also ends a transfer that broke off.
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			
			// Close the connection and show the failure, so the dialog is not left open
			try
			{
				transferContext.activity.clientSocket.close();
			}
			catch (IOException closeError)
			{
			}
			transferContext.activity.runOnUiThread(new TargetNotFoundRunnable(this, dialog));
		}
    }

}
