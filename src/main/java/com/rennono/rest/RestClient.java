package com.rennono.rest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennono.modules.Task;
import com.rennono.modules.TaskCircle;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javafx.scene.layout.Pane;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RestClient {
	
	private String taskName = "";
	// The server's address, set with -Dbreakitdown.server=http://host:port
	private static final String SERVER = System.getProperty("breakitdown.server", "http://203.0.113.10:8181");
    private String apiUrl = SERVER + "/api/";
	private static String token = "default";
	
	/**
	 * Basic function for tasks: fetches the tasks under the given parent
	 * for the given user and status...
	 * 
	 * @param id
	 * @param username
	 * @param status
	 * @return
	 * @throws Exception
	 */
	public List<Task> getTasksBasic(int id, String username, int status) throws Exception {
		String result = "";
		List<Task> tasks = new ArrayList<Task>();

		String apiCall = apiUrl + "displayTasksByParent" + "/?id=" 
								+ id + "&username=" + URLEncoder.encode(username, "UTF-8") + "&status=" + status;
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
	        HttpGet getRequest = new HttpGet(apiCall);
	        getRequest.addHeader("Authorization", "Bearer " + token);
	        HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			
			Gson gson = new Gson();
			
			Type listType = new TypeToken<List<Task>>() {}.getType();
			
			tasks = gson.fromJson(result, listType);
					
				
		} catch (Exception e) {
			throw e;
		}
		
		return tasks;						
	}
	
	/**
	 * Use this if you would like to update task details
	 * 
	 * @param id
	 * @param name
	 * @param details
	 * @param importance
	 * @throws Exception
	 */
	public void updateTask(int id, String name, String details, int importance) throws Exception{
		
		String apiCall = apiUrl + "updateTask" + "/?id=" 
								+ id + "&name=" + URLEncoder.encode(name, "UTF-8") + "&details=" 
								+ URLEncoder.encode(details, "UTF-8") + "&importance=" + importance;
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
		     HttpGet getRequest = new HttpGet(apiCall);
		     getRequest.addHeader("Authorization", "Bearer " + token);
		     HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
			System.out.println("Update should be successful!");
					
				
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * Use this if you would like to add a task...
	 * 
	 * @param name
	 * @param details
	 * @param importance
	 * @param parent
	 * @param username
	 * @throws Exception
	 */
	public void addTask(String name, String details, int importance, int parent, String username) throws Exception {
		
		String apiCall = apiUrl + "addTask" + "/?name=" 
								+ URLEncoder.encode(name, "UTF-8") + "&details=" + URLEncoder.encode(details, "UTF-8") + "&importance=" 
								+ importance + "&parent=" 
								+ parent + "&username=" + URLEncoder.encode(username, "UTF-8");
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
		     HttpGet getRequest = new HttpGet(apiCall);
		     getRequest.addHeader("Authorization", "Bearer " + token);
		     HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
			System.out.println("Add should be successful!");
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * Use this to delete tasks only...	
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void deleteTask(int id) throws Exception {
		
		String apiCall = apiUrl + "cascadingDeleteTask" + "/?id=" 
								+ id;
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
		     HttpGet getRequest = new HttpGet(apiCall);
		     getRequest.addHeader("Authorization", "Bearer " + token);
		     HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
			System.out.println("Delete should be successful!");	
				
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * This function will be used to mark a task as done...
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void markDone(int id) throws Exception {
		
		String apiCall = apiUrl + "markDone" + "/?id=" 
								+ id;
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
		     HttpGet getRequest = new HttpGet(apiCall);
		     getRequest.addHeader("Authorization", "Bearer " + token);
		     HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
			System.out.println("Marking should be successful!");	
				
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Use this method to mark a task as finished/unfinished...
	 * 
	 * @param id
	 * @param finished
	 * @throws Exception
	 */
	public void markFinished(int id, boolean finished) throws Exception {
		
		String apiCall = apiUrl + "markFinished" + "/?id=" 
								+ id + "&finished=" + finished;
		
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
		     HttpGet getRequest = new HttpGet(apiCall);
		     getRequest.addHeader("Authorization", "Bearer " + token);
		     HttpResponse response = httpclient.execute(getRequest);

			if (response.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException(
						"Response is: " + response.getStatusLine().getStatusCode());
			}
			
            System.out.println("Marking should be successful!");
            
				
		} catch (Exception e) {
			throw e;
		}
	}
		
	/**
	 * Set up for login and recreation of the actual URL POST request API call...
	 * The body of a 200 response is stored as the bearer token for later calls.
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public int login(String username, String password) throws Exception {
		
		String apiUrl = SERVER + "/public/users/login";
		
		int responseCode = -1;
		
		// Create a new HttpClient and Post Header
		CloseableHttpClient httpclient = HttpClients.createDefault();
		HttpPost httppost = new HttpPost(apiUrl);
		
		List <NameValuePair> nvps = new ArrayList <NameValuePair>(2);
		nvps.add(new BasicNameValuePair("username", username));
		nvps.add(new BasicNameValuePair("password", password));
		
		httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		
		//Execute and get the response.
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		
		if (entity != null && response.getStatusLine().getStatusCode() == 200) {
		    InputStream instream = entity.getContent();
		    try {
		    	token = EntityUtils.toString(entity, "UTF-8");
		    	
		    } finally {
		        instream.close();
		    }
		}
		
		responseCode = response.getStatusLine().getStatusCode();
		httpclient.close();
	
        return responseCode;
	}
	
	/**
	 * An actual API call of the API (HTTP POST) for create users
	 * The body of a 200 response is stored as the bearer token for later calls.
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public int register(String username, String password) throws Exception {
		
		String apiUrl = SERVER + "/public/users/register";
		
		int responseCode = -1;
		
		
		// Create a new HttpClient and Post Header
		CloseableHttpClient httpclient = HttpClients.createDefault();
		HttpPost httppost = new HttpPost(apiUrl);
		
		List <NameValuePair> nvps = new ArrayList <NameValuePair>(2);
		nvps.add(new BasicNameValuePair("username", username));
		nvps.add(new BasicNameValuePair("password", password));
		
		httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		
		//Execute and get the response.
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		
		if (entity != null && response.getStatusLine().getStatusCode() == 200) {
		    InputStream instream = entity.getContent();
		    try {
		    	token = EntityUtils.toString(entity, "UTF-8");
		    	
		    } finally {
		        instream.close();
		    }
		}
	    
		responseCode = response.getStatusLine().getStatusCode();
		httpclient.close();
	
        return responseCode;
				
	}
	
	
	
	public List<TaskCircle> getTasks(Pane pane, int id, String username, int status) throws Exception{
			
		List<TaskCircle> taskSet = new ArrayList<TaskCircle>();
		
		List<Task> tasks =  new ArrayList<Task>();
		
		try {
			tasks = getTasksBasic(id, username, status);
			
		  } catch (Exception e) {
			throw e;
		}
		
		
		
		for (Task item : tasks) {
			taskSet.add(new TaskCircle(pane, item));
		}
		
		return taskSet;
	}
	
	/** 
	 * Get a task by the ID. Note, this might be best used if you have a function in your code
	 * that sets up that brings in taskCircles. Once you create a task circle, on click,
	 * you discover the id of it... then you pass that id into this function.... -- it would
	 * lean more towards doing the check again. Also, if you have task list of ids, you can keep
	 * passing that parameter to this function
	 * 
	 * @param id
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Task getTaskById(int id, String username) throws Exception{
		
		String jsonString = "";
		Task resultTask = new Task();
		
		String apiCall = apiUrl + "getTaskById" + "/?id=" 
				+ id + "&username=" + URLEncoder.encode(username, "UTF-8");
		
		try {
            URL url = new URL(apiCall);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            conn.connect();

            int responseCode = conn.getResponseCode();

            if (responseCode != 200) {
                    throw new RuntimeException("Response is: " + responseCode);
            } else {
                    Scanner keepOn = new Scanner(url.openStream());

                    while (keepOn.hasNext()) {
                            jsonString += keepOn.nextLine();
                    }

                    keepOn.close();
            }
            
            Gson gson = new Gson();

            resultTask = gson.fromJson(jsonString, Task.class);
			
		  } catch (Exception e) {
			throw e;
		}
		
		return resultTask;
	}
	
	/**
	 * Simple function to perform task name acquisition for a fixed task id and user
	 * 
	 * @return
	 * @throws Exception
	 */
	private String getTaskName() throws Exception{
		
		String jsonString = "";
		Task resultTask = new Task();
		
		String apiCall = apiUrl + "getTaskById" + "/?id=" 
				+ 89 + "&username=" + "sampleuser1";
		
		try {
            URL url = new URL(apiCall);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            conn.connect();

            int responseCode = conn.getResponseCode();

            if (responseCode != 200) {
                    throw new RuntimeException("Response is: " + responseCode);
            } else {
                    Scanner keepOn = new Scanner(url.openStream());

                    while (keepOn.hasNext()) {
                            jsonString += keepOn.nextLine();
                    }

                    keepOn.close();
            }
            
            Gson gson = new Gson();

            resultTask = gson.fromJson(jsonString, Task.class);
			
		  } catch (Exception e) {
			throw e;
		}
		
		return resultTask.getName();
		
		
	}
	
	/** 
	 * Creates a user by posting the credentials to the local server
	 */
	public void createUser(String username, String password) throws Exception{
		
		String apiCall = "http://localhost:8181/breakitdown/user/createUser";
		
		        try {
		            URL url = new URL(apiCall);
		            
		            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		            conn.setRequestMethod("POST");
		            conn.setDoInput(true);
					conn.setDoOutput(true);
		            
		            HashMap<String, String> para = new HashMap<String, String>();
		          
		            para.put("apple", username);
		            para.put("orange", password);
		            
		            OutputStream os = conn.getOutputStream();
		            //BufferedWriter means we can pass strings
		  		    BufferedWriter writer = new BufferedWriter(
		  		        new OutputStreamWriter(os, "UTF-8")
		  		    );
		  		    writer.write(getPostDataString(para));
		  		 
		  		    writer.flush();
		  		    writer.close();
		  		    os.close();
		  		 
		            conn.connect();
		            
		            int responseCode = conn.getResponseCode();
		               
		            if (responseCode == 200) {
		                System.out.println("Creation should be successful!");
		            } else {
		            	if (responseCode == 500) {
		            		throw new RuntimeException("Username already exists. Try again.");
		            	} else {
		            		throw new RuntimeException("Response is: " + responseCode);
		            	}
		            	
		            } 
		               
		        } catch (Exception e) {
		            throw e;
		        }
	}
	
	private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException{
	    StringBuilder result = new StringBuilder();
	    boolean first = true;
	    for(Map.Entry<String, String> entry : params.entrySet()){
	        if (first)
	            first = false;
	        else
	            result.append("&");
	 
	        result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
	        result.append("=");
	        result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
	    }
	 
	    return result.toString();
	}
	
	
	
	
	
}
