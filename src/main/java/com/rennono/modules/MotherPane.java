/*
 * Builds the main task-browsing screen: a BorderPane whose center shows one page of TaskCircle
 * nodes, at most Values.circleNumber per page, fetched through RestClient for the current parent
 * task, user and filter status. Navigation state lives in shared fields: taskStack and
 * taskCircleStack record the path of parent tasks descended into, stringHierarchy mirrors it as
 * the breadcrumb title, and currentPageNumber with pageNumbers drives the arrow buttons. Each view
 * change follows the same order: remove the shown circles, call fillUpCircles to refetch and place
 * them, then update the page ratio text. When going back, the finished flags of tracked parents
 * are synced with their subtasks before the stacks are popped, and most fetch failures send the
 * window back to the login screen.
 */
package com.rennono.modules;

import com.rennono.rest.RestClient;
import com.rennono.ui.CustomButton;
import com.rennono.ui.CustomLabel;
import com.rennono.ui.CustomText;
import com.rennono.values.Values;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Getters and setters expose the navigation state and the pending task name, details and
 * importance, which this class itself only stores.
 */
public class MotherPane extends BorderPane {
    private StackPane leftPane;
    private StackPane rightPane;
    private Pane centerPane;
    private VBox topPane;
    private StackPane upperTopPane;
    private GridPane lowerTopPane;
    private StackPane bottomPane;
    
    /**
     * Every circle from the last fetch for the current parent and status; paging slices this list
     * and the page counts are derived from its size.
     */
    private List<TaskCircle> allCircles;
    /**
     * Circles of the current page only; after fillUpCircles its length equals
     * currentCircleNumberInPage.
     */
    private TaskCircle[] circles;
    /**
     * Parent task ids saved on each descent; the top is the id restored on return, so its size is
     * the current depth.
     */
    private Stack<Integer> taskStack;
    /**
     * Circles descended into, pushed together with taskStack; its top is the task being left when
     * going back.
     */
    private Stack<TaskCircle> taskCircleStack;
    /**
     * Breadcrumb that starts with the username, gains one task name per descent and loses the last
     * one per return.
     */
    private ArrayList<String> stringHierarchy;
    /**
     * Set from the event source on every circle click, before the mouse button is checked.
     */
    private TaskCircle currentCircle;
    /**
     * One-based; updatePageNumbers lowers it when a new fetch yields fewer pages.
     */
    private int currentPageNumber=1;
    /**
     * Id of the parent whose subtasks are shown; 0 at the start, matching the parent value checked
     * for top-level tasks.
     */
    private int currentTaskNumber=0;
    private String username;
    /**
     * Always at least 1, even when the fetch returns no circles.
     */
    private int pageNumbers=1;
    /**
     * Number of circles on the current page, from 0 up to Values.circleNumber.
     */
    private int currentCircleNumberInPage=0;
    
    private Label programTitle;
    private Button backButton;
    private Button addButton;
    private CustomText showAllTasks;
    private CustomText showOnlyDone;
    private CustomText showOnlyUndone;
    private Button leftArrow;
    private Button rightArrow;
    private Text pageRatioText;
    
    /**
     * Pending values for a new task, held only through the setters and getters below.
     */
    private int taskImportance=1;
    private String taskName="";
    private String taskDetails="";
    
    private RestClient restClient;
    /**
     * Passed to getTasks on every fetch, so changing it only takes effect at the next
     * fillUpCircles.
     */
    private int status=1;//1-All Tasks 2-Only Done 3-Only Undone
    
    /**
     * Last top-level circle (parent 0) that was middle-clicked; it stays set across navigation and
     * its flag is rechecked on every return.
     */
    private TaskCircle firstClicked=null;
    
    /**
     * Throws when the first fetch fails, so no half-built pane is returned.
     */
    public MotherPane(String username,RestClient restClient) throws Exception{
        this.setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24),CornerRadii.EMPTY,Insets.EMPTY)));
        this.username=username;
        taskStack=new Stack<Integer>();
        taskCircleStack=new Stack<TaskCircle>();
        this.restClient=restClient;
        stringHierarchy=new ArrayList<String>();
        stringHierarchy.add(username);
        this.setMinSize(Values.MINIMUM_WIDTH, Values.MINIMUM_HEIGHT);
        leftPane=new StackPane();
        leftPane.setMinWidth(Values.SIDE_PANE_WIDTH);
        leftPane.setMaxWidth(Values.SIDE_PANE_WIDTH);
        rightPane=new StackPane();
        rightPane.setMinWidth(Values.SIDE_PANE_WIDTH);
        rightPane.setMaxWidth(Values.SIDE_PANE_WIDTH);
        leftArrow=new Button();
        ImageView left=new ImageView("resources/left.png");
        left.setFitWidth(40);
        left.setFitHeight(40);
        leftArrow.setGraphic(left);
        leftArrow.getStyleClass().add("sideleft:hover");
        leftArrow.setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24),new CornerRadii(5.0),new Insets(2, 2, 2, 2))));
        rightArrow=new Button();
        ImageView right=new ImageView("resources/right.png");
        right.setFitWidth(40);
        right.setFitHeight(40);
        rightArrow.setGraphic(right);
        rightArrow.getStyleClass().add("sideright:hover");
        rightArrow.setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24),new CornerRadii(5.0),new Insets(2, 2, 2, 2))));
        
        leftPane.getChildren().add(leftArrow);
        rightPane.getChildren().add(rightArrow);
        centerPane=new Pane();
        centerPane.setVisible(false);
        // Sized to the page capacity so the field is set before the first fetch; fillUpCircles
        // replaces it with an array of the exact count.
        circles=new TaskCircle[Values.circleNumber];
        try{
            // The first fetch must run before getPageRatio further down, which reads allCircles;
            // its exception leaves the constructor unchanged.
            fillUpCircles();
        }
        catch(Exception e1){
            throw e1;
        }
        topPane=new VBox();
        upperTopPane=new StackPane();
        lowerTopPane=new GridPane();
        upperTopPane.setMinHeight(50.0);
        upperTopPane.setMaxHeight(50.0);
        // The title starts as the username alone, since stringHierarchy holds only that entry.
        programTitle=new CustomLabel(getHierarchy(stringHierarchy));
        programTitle.setTextFill(Color.WHITE);
        programTitle.setFont(Font.font("Sans Serif", FontWeight.BOLD, 18));
        backButton=new CustomButton("Back to Parent");
        // Starts disabled because taskStack is empty at the top level.
        backButton.setDisable(true);
        addButton=new CustomButton("Add Task");
        addButton.setLayoutX(50);
        showAllTasks=new CustomText("show all");
        // Marked selected to match the initial status of 1.
        showAllTasks.setSelected();
        showOnlyDone=new CustomText("show done");
        showOnlyUndone=new CustomText("show undone");
        
        topPane.getChildren().add(upperTopPane);
        topPane.getChildren().add(lowerTopPane);
        upperTopPane.getChildren().add(programTitle);
        lowerTopPane.add(backButton, 0, 0);
        lowerTopPane.add(showAllTasks, 1, 0);
        lowerTopPane.add(showOnlyDone, 2, 0);
        lowerTopPane.add(showOnlyUndone, 3, 0);
        lowerTopPane.add(addButton, 4, 0);
        lowerTopPane.setBackground(new Background(new BackgroundFill(Color.web("#17687C"), CornerRadii.EMPTY, Insets.EMPTY)));
        GridPane.setHalignment(backButton, HPos.LEFT);
        GridPane.setHalignment(addButton, HPos.RIGHT);
        GridPane.setHalignment(showOnlyDone, HPos.CENTER);
        GridPane.setHalignment(showAllTasks, HPos.CENTER);
        GridPane.setHalignment(showOnlyUndone, HPos.CENTER);
        GridPane.setValignment(backButton, VPos.CENTER);
        GridPane.setValignment(addButton, VPos.CENTER);
        GridPane.setValignment(showOnlyDone, VPos.CENTER);
        GridPane.setValignment(showAllTasks, VPos.CENTER);
        GridPane.setValignment(showOnlyUndone, VPos.CENTER);
        GridPane.setHgrow(showAllTasks, Priority.ALWAYS);
        GridPane.setHgrow(showOnlyDone, Priority.ALWAYS);
        GridPane.setHgrow(showOnlyUndone, Priority.ALWAYS);
        GridPane.setHgrow(addButton, Priority.ALWAYS);
        GridPane.setHgrow(backButton, Priority.ALWAYS);
        
        bottomPane=new StackPane();
        bottomPane.setMinHeight(43.47826086956522);
        bottomPane.setMaxHeight(43.47826086956522);
        pageRatioText=new CustomText(getPageRatio());
        pageRatioText.setFill(Color.WHITE);
        pageRatioText.setFont(Font.font("Sans Serif", FontWeight.BOLD, 18));
        bottomPane.getChildren().add(pageRatioText);
        this.setLeft(leftPane);
        this.setRight(rightPane);
        this.setCenter(centerPane);
        this.setTop(topPane);
        this.setBottom(bottomPane);
        
        //LISTENERS
        leftArrow.setOnMouseClicked((e)->{
            // Page 1 is the lower bound; the center is hidden while rebuilding, and the outgoing
            // page's animations are stopped before its circles are removed.
            if(currentPageNumber>1){
                centerPane.setVisible(false);
                stopCircles();
                removeCirclesFromCenterPane();
                currentPageNumber--;
                updateCurrentCircleNumberInPage();
               try{
                   fillUpCircles();
               }
               catch(Exception e1){
                   returnToLoginPage();
               }
                // Set after the fetch because the page count may have changed.
                pageRatioText.setText(this.getPageRatio());
            }
        });
        rightArrow.setOnMouseClicked((e)->{
            // pageNumbers is the upper bound; otherwise the steps mirror the left arrow.
            if(currentPageNumber<pageNumbers){
                centerPane.setVisible(false);
                stopCircles();
                removeCirclesFromCenterPane();
                currentPageNumber++;
                updateCurrentCircleNumberInPage();
                try{
                    fillUpCircles();
                }
                catch (Exception e1){
                    returnToLoginPage();
                }
                pageRatioText.setText(this.getPageRatio());
            }
        });
        backButton.setOnMouseClicked((e)->{
            // Nothing to return to at the top level.
            if(taskStack.isEmpty()){
                return;
            }
            // With one entry left, this pop returns to the top level, so the button goes off now.
            if(taskStack.size()==1){
                backButton.setDisable(true);
            }
            currentTaskNumber=taskStack.pop();
            // sync the finished flag of the tracked tasks with their subtasks
            try {
                // If every subtask is finished the task is marked finished, otherwise unfinished;
                // an empty subtask list counts as not all done, so a finished task without
                // subtasks is marked unfinished. markFinished is only called when the flag
                // actually differs.
                if(firstClicked!=null){
                    List<Task> tempTasks=restClient.getTasksBasic(this.firstClicked.getTask().getTaskId(), username,1);
                    if(this.isAllDoneTasks(tempTasks)){
                        if(!this.firstClicked.getTask().isFinished()){
                            restClient.markFinished(this.firstClicked.getTask().getTaskId(), true);
                        }
                    }
                    else{
                        if(this.firstClicked.getTask().isFinished()){
                            restClient.markFinished(this.firstClicked.getTask().getTaskId(), false);
                        }
                    }
                }
                // Same check for the circle being left, which is still on top of taskCircleStack
                // at this point.
                if(!(taskCircleStack.isEmpty())){
                    List<Task> tempTasks=restClient.getTasksBasic(this.taskCircleStack.peek().getTask().getTaskId(), username,1);
                    if(this.isAllDoneTasks(tempTasks)){
                        if(!this.taskCircleStack.peek().getTask().isFinished()){
                            restClient.markFinished(this.taskCircleStack.peek().getTask().getTaskId(), true);
                        }
                    }
                    else{
                        if(this.taskCircleStack.peek().getTask().isFinished()){
                            restClient.markFinished(this.taskCircleStack.peek().getTask().getTaskId(), false);
                        }
                    }
                }
            }
            catch (Exception eee){
                // Sync errors are only printed; the return still completes.
                System.out.println(eee.getMessage());
            }
            // The circle of the task left is popped once its flag is synced, in step with taskStack.
            if(!taskCircleStack.isEmpty()){
                taskCircleStack.pop();
            }
            // Drops the name of the task just left, keeping the title in step with taskStack.
            stringHierarchy.remove(stringHierarchy.size()-1);
            programTitle.setText(this.getHierarchy(stringHierarchy));
            // currentPageNumber is not reset; fillUpCircles clamps it if the parent list has fewer
            // pages.
            removeCirclesFromCenterPane();
            try{
                fillUpCircles();
            }
            catch(Exception e1){
                returnToLoginPage();
            }
            pageRatioText.setText(this.getPageRatio());
        });
        centerPane.setOnMouseClicked((rightClickEvent)->{
            // A secondary click on the center pane performs the same return as backButton, with
            // the same flag sync and stack pops.
            if(rightClickEvent.getButton()==MouseButton.SECONDARY){
                if(taskStack.isEmpty()){
                    return;
                }
                if(taskStack.size()==1){
                    backButton.setDisable(true);
                }
                currentTaskNumber=taskStack.pop();
                try {
                    if(firstClicked!=null){
                        List<Task> tempTasks=restClient.getTasksBasic(this.firstClicked.getTask().getTaskId(), username,1);
                        if(this.isAllDoneTasks(tempTasks)){
                            if(!this.firstClicked.getTask().isFinished()){
                                restClient.markFinished(this.firstClicked.getTask().getTaskId(), true);
                            }
                        }
                        else{
                            if(this.firstClicked.getTask().isFinished()){
                                restClient.markFinished(this.firstClicked.getTask().getTaskId(), false);
                            }
                        }
                    }
                    if(!(taskCircleStack.isEmpty())){
                        List<Task> tempTasks=restClient.getTasksBasic(this.taskCircleStack.peek().getTask().getTaskId(), username,1);
                        if(this.isAllDoneTasks(tempTasks)){
                            if(!this.taskCircleStack.peek().getTask().isFinished()){
                                restClient.markFinished(this.taskCircleStack.peek().getTask().getTaskId(), true);
                            }
                        }
                        else{
                            if(this.taskCircleStack.peek().getTask().isFinished()){
                                restClient.markFinished(this.taskCircleStack.peek().getTask().getTaskId(), false);
                            }
                        }
                    }
                }
                catch (Exception eee){
                    System.out.println(eee.getMessage());
                }
                if(!taskCircleStack.isEmpty()){
                    taskCircleStack.pop();
                }
                stringHierarchy.remove(stringHierarchy.size()-1);
                programTitle.setText(this.getHierarchy(stringHierarchy));
                removeCirclesFromCenterPane();
                try{
                    fillUpCircles();
                }
                catch(Exception e1){
                    returnToLoginPage();
                }
                pageRatioText.setText(this.getPageRatio());
            }
        });
        // The whole pane is disabled and the circles are paused before AddPane opens; nothing in
        // this handler re-enables them.
        addButton.setOnAction(e->{
            this.pauseCircles();
            this.setDisable(true);
            new AddPane(this);
        });
        showAllTasks.setOnMouseClicked((e)->{
            // Each filter sets its status code, highlights only its own text, and refetches;
            // updatePageNumbers then clamps the page if the filtered list is shorter.
            status=1;
            showAllTasks.setSelected();
            showOnlyDone.setToNormal();
            showOnlyUndone.setToNormal();
            try {
                this.refresh();
            } catch (Exception e1) {
                returnToLoginPage();
            }
            pageRatioText.setText(this.getPageRatio());
        });
        showOnlyDone.setOnMouseClicked((e)->{
            status=2;
            showAllTasks.setToNormal();
            showOnlyDone.setSelected();
            showOnlyUndone.setToNormal();
            try {
                this.refresh();
            } catch (Exception e1) {
                returnToLoginPage();
            }
            pageRatioText.setText(this.getPageRatio());
        });
        showOnlyUndone.setOnMouseClicked((e)->{
            status=3;
            showAllTasks.setToNormal();
            showOnlyDone.setToNormal();
            showOnlyUndone.setSelected();
            try {
                this.refresh();
            } catch (Exception e1) {
                returnToLoginPage();
            }
            pageRatioText.setText(this.getPageRatio());
        });
    }
    /**
     * Recomputes the page count from allCircles first so the loop covers exactly the indexes
     * filled in circles.
     */
    protected void pauseCircles(){
        this.updateCurrentCircleNumberInPage();
        for(int j=0;j<currentCircleNumberInPage;j++){
            circles[j].getAnimation().pause();
        }
    }
    /**
     * Used before leaving a page so the outgoing animations do not keep running.
     */
    protected void stopCircles(){
        this.updateCurrentCircleNumberInPage();
        for(int j=0;j<currentCircleNumberInPage;j++){
            circles[j].getAnimation().stop();
        }
    }
    protected void playCircles(){
        this.updateCurrentCircleNumberInPage();
        for(int j=0;j<currentCircleNumberInPage;j++){
            circles[j].getAnimation().play();
        }
    }
    /**
     * Fetches and shows the current page: with 5 per page and 12 circles, page 3 starts at index
     * 10 and shows 2 circles. Only slots 0 to 4 get fixed coordinates; any later slot keeps the
     * position it already has.
     */
    protected void fillUpCircles() throws Exception{
        try{
            // The center pane, parent id, user and status filter decide which circles come back;
            // failures are rethrown to the caller.
            allCircles=restClient.getTasks(centerPane,currentTaskNumber,username,this.status);
        }
        catch(Exception e1){
            throw e1;
        }
        // Pages are recomputed first so a clamped currentPageNumber is used for the slice count
        // and start index.
        this.updatePageNumbers();
        this.updateCurrentCircleNumberInPage();
        circles=new TaskCircle[currentCircleNumberInPage];
        // Start index of this page in allCircles; i advances once per placed circle.
        int i=Values.circleNumber*(currentPageNumber-1);
        for(int j=0;j<currentCircleNumberInPage;j++){
            circles[j]=allCircles.get(i);
            switch(j){
            case 0:circles[j].setX(100);circles[j].setY(100);break;
            case 1:circles[j].setX(150);circles[j].setY(300);break;
            case 2:circles[j].setX(400);circles[j].setY(100);break;
            case 3:circles[j].setX(300);circles[j].setY(250);break;
            case 4:circles[j].setX(550);circles[j].setY(200);break;
            }
            centerPane.getChildren().add(circles[j]);
            // Each circle gets its own handler; the clicked circle is taken from the event source.
            circles[j].setOnMouseClicked((e)->{
                currentCircle=(TaskCircle) e.getSource();
                // A primary click opens CircleClickPane with this pane disabled and the circles
                // paused.
                if(e.getButton()==MouseButton.PRIMARY){
                    this.pauseCircles();
                    this.setDisable(true);
                    new CircleClickPane(this);
                }
                if(e.getButton()==MouseButton.MIDDLE){
                    // Only tasks with parent 0 are tracked in firstClicked.
                    if(currentCircle.getTask().getParent()==0){
                        firstClicked=currentCircle;
                    }
                    try {
                        List<Task> tempList=restClient.getTasksBasic(currentCircle.getTask().getTaskId(),username,1);
                        isAllDoneTasks(tempList);
                        // Descends if the task has subtasks or is unfinished, so a finished task
                        // without subtasks is not entered.
                        if(!tempList.isEmpty() || !currentCircle.getTask().isFinished()){
                            updateHierarchy(currentCircle.getTask().getName());
                            // The old parent id and the circle are pushed before currentTaskNumber
                            // is overwritten, so the return can restore them.
                            taskStack.push(currentTaskNumber);
                            taskCircleStack.push(currentCircle);
                            currentTaskNumber=currentCircle.getTask().getTaskId();
                            removeCirclesFromCenterPane();
                            try{
                                fillUpCircles();
                            }
                            catch(Exception e1){
                                returnToLoginPage();
                            }
                            pageRatioText.setText(this.getPageRatio());
                            backButton.setDisable(false);
                        }
                    } catch (Exception e2) {
                        returnToLoginPage();
                    }
                }
            });
            i=i+1;
        }
        // The arrows are enabled from the clamped page number: on page 1 of 1 both are disabled.
        if(currentPageNumber==1){
            leftArrow.setDisable(true);
        }
        else{
            leftArrow.setDisable(false);
        }
        if(currentPageNumber==pageNumbers){
            rightArrow.setDisable(true);
        }
        else{
            rightArrow.setDisable(false);
        }
        // Shown again after the arrow handlers hid it during the rebuild.
        centerPane.setVisible(true);
    }
    /**
     * Circles left from the page start, capped at the page size: 12 circles, 5 per page, page 3
     * gives 12-10=2; page 1 gives 12, capped to 5.
     */
    protected void updateCurrentCircleNumberInPage(){
        this.currentCircleNumberInPage=allCircles.size()-Values.circleNumber*(currentPageNumber-1);
        if(this.currentCircleNumberInPage<Values.circleNumber){
            return;
        }
        this.currentCircleNumberInPage=Values.circleNumber;
    }
    protected String getPageRatio(){
        updatePageNumbers();
        return new StringBuilder(String.valueOf(currentPageNumber)).append("/").append(pageNumbers).toString();
    }
    protected void updatePageNumbers(){
        // Ceiling division: 12 circles at 5 per page gives 12/5+1=3 pages, 10 gives exactly 2, and
        // 0 still gives 1.
        if(allCircles.size()%Values.circleNumber!=0){
            pageNumbers=allCircles.size()/Values.circleNumber+1;
        }
        else{
            if(allCircles.size()==0){
                pageNumbers=1;
            }
            else{
                pageNumbers=allCircles.size()/Values.circleNumber;
            }
        }
        // Keeps the current page valid after a fetch or filter shrinks the list.
        if(currentPageNumber>pageNumbers){
            currentPageNumber=pageNumbers;
        }
    }
    /**
     * Depends on currentCircleNumberInPage still describing the shown array, so it must run before
     * fillUpCircles replaces circles.
     */
    protected void removeCirclesFromCenterPane(){
        for(int i=0;i<currentCircleNumberInPage;i++){
            centerPane.getChildren().remove(circles[i]);
        }
    }
    /**
     * Rebuilds the current page with the current parent and status, passing fetch errors to the
     * caller.
     */
    protected void refresh() throws Exception{
        removeCirclesFromCenterPane();
        try{
            fillUpCircles();
        }
        catch(Exception e){
            throw e;
        }
    }
    /**
     * Same steps as the left-arrow handler, but without hiding the center pane and with the fetch
     * error passed to the caller.
     */
    protected void methodizedLeftPageClick() throws Exception{
        if(currentPageNumber>1){
            stopCircles();
            removeCirclesFromCenterPane();
            currentPageNumber--;
            updateCurrentCircleNumberInPage();
           try{
               fillUpCircles();
           }
           catch(Exception e){
               throw e;
           }
            pageRatioText.setText(this.getPageRatio());
        }
    }
    /**
     * Joins the names with arrows between them: ["user", "A", "B"] becomes "user -> A -> B", and a
     * single entry has no arrow.
     */
    protected String getHierarchy(List<String> strings){
        StringBuilder s=new StringBuilder();
        for(int i=0;i<strings.size();i++){
            s.append(strings.get(i));
            if(strings.size()-1==i || strings.size()==1){}
            else{
                s.append(" -> ");
            }
        }
        return s.toString();
    }
    /**
     * Appends a level and updates the title right away.
     */
    protected void updateHierarchy(String s){
        stringHierarchy.add(s);
        programTitle.setText(this.getHierarchy(stringHierarchy));
    }
    /**
     * Needs this pane to be in a shown scene, since the window is found through leftArrow's scene;
     * the whole scene is replaced by a LoginPane showing the error message.
     */
    protected void returnToLoginPage(){
        Stage stage=(Stage)leftArrow.getScene().getWindow();
        LoginPane pane=new LoginPane(Values.ERROR_MESSAGE);
        stage.setScene(new Scene(pane));
    }
    /**
     * False for an empty list, otherwise true only if every circle's task is finished; stops at
     * the first unfinished one.
     */
    protected boolean isAllDone(List<TaskCircle> tasks){
        if(tasks.isEmpty())return false;
        for(TaskCircle item:tasks){
            if(item.getTask().isFinished()){

            }
            else{
                return false;
            }
        }
        return true;
    }
    /**
     * Same rule for plain Task lists; used by the return sync and by the descend check.
     */
    protected boolean isAllDoneTasks(List<Task> tasks){
        if(tasks.isEmpty())return false;
        for(Task item:tasks){
            if(item.isFinished()){

            }
            else{
                return false;
            }
        }
        return true;
    }
    public String getUsername(){
        return username;
    }
    public List<TaskCircle> getAllCircles(){
        return allCircles;
    }
    /**
     * Returns the live stack, so changes made through it alter the navigation path directly.
     */
    public Stack<Integer> getTaskStack(){
        return taskStack;
    }
    public TaskCircle getCurrentCircle(){
        return currentCircle;
    }
    public int getCurrentTaskNumber(){
        return currentTaskNumber;
    }
    public void setCurrentTaskNumber(int currentTaskNumber){
        this.currentTaskNumber=currentTaskNumber;
    }
    public Text getPageRatioText(){
        return pageRatioText;
    }
    public int getCurrentCircleNumberInPage(){
        return this.currentCircleNumberInPage;
    }
    public void setTaskImportance(int taskImportance){
        this.taskImportance=taskImportance;
    }
    public void setTaskName(String taskName){
        this.taskName=taskName;
    }
    public void setTaskDetails(String taskDetails){
        this.taskDetails=taskDetails;
    }
    public int getTaskImportance(){
        return taskImportance;
    }
    public String getTaskName(){
        return taskName;
    }
    public String getTaskDetails(){
        return taskDetails;
    }
    public Stack<TaskCircle> getTaskCircleStack(){
        return taskCircleStack;
    }
    public int getPageNumbers(){
        return pageNumbers;
    }
    public void setCurrentPageNumber(int currentPageNumber){
        // Only stores the number; the view changes at the next fillUpCircles or refresh.
        this.currentPageNumber=currentPageNumber;
    }
    public int getStatus(){
        return status;
    }
    public void setStatus(int status){
        // Does not update the highlighted filter text or refetch.
        this.status=status;
    }
    public Button getBackButton(){
        return backButton;
    }
}
