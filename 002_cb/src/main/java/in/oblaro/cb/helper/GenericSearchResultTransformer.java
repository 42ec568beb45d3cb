/*
 * Turns query result rows into ResultDocument maps keyed by column alias, with a row serial number
 * under SERIAL_NO. transform and transformThroughExecutor both build an index-to-alias map (0 for
 * the serial number, 1..n for the select columns in order) and pass it to a builder.
 * buildResultDocuments walks the rows on the caller's thread. buildResultDocumentsByExecutor hands
 * array rows to tasks on the executor from ThreadPool and puts the results back in source order.
 * transformResultEnhancerInfo takes a map the caller has already built and does not drop all-null
 * rows.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.util.ThreadJobCallable;
import in.oblaro.cb.util.ThreadPool;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class GenericSearchResultTransformer {

    public static final String SERIAL_NO = "SERIAL_NO";

    /**
     * Index i of each row array maps to alias i; e.g. aliases [name, age] give {0: SERIAL_NO, 1:
     * name, 2: age}, so the row ["A", 30] becomes {SERIAL_NO: 1, name: "A", age: 30}.
     */
    public static <T> List<ResultDocument> transform(List<T> resultsRows, List<SelectColumnModel> selectColumnModels){

        int i = 1;
        Map<Integer, String> columnAliasMap = new HashMap<>();
        columnAliasMap.put(0, SERIAL_NO);
        for(SelectColumnModel selectColumnModel : selectColumnModels){
            columnAliasMap.put(i++, selectColumnModel.getAliasName());
        }
        return buildResultDocuments(columnAliasMap, resultsRows);
    }

    public static <T> List<ResultDocument> transformThroughExecutor(List<T> resultsRows, List<SelectColumnModel> selectColumnModels){
        int i=1;

        Map<Integer, String> columnAliasMap=new HashMap<>();
        columnAliasMap.put(0, SERIAL_NO);
        for(SelectColumnModel selectColumnModel: selectColumnModels){
            columnAliasMap.put(i++, selectColumnModel.getAliasName());
        }
        return buildResultDocumentsByExecutor(columnAliasMap, resultsRows);
    }

    public static <T> List<ResultDocument> buildResultDocuments(Map<Integer, String> columnAliasMap, List<T> resultsRows) {

        int j = 0;
        List<ResultDocument> resultDocuments = new ArrayList<>(resultsRows.size() + 1);
        if (resultsRows.size() == 0)
            return resultDocuments;
        // Only the first row is inspected: if it is null nothing is built, and if it is an array
        // every row is cast to Object[].
        if (resultsRows.get(0) != null) {
            if (resultsRows.get(0).getClass().isArray()) {
                List<Object[]> resultRows = (List<Object[]>) resultsRows;
                // counter advances for every row, including dropped all-null rows, so kept rows
                // can show gaps in their serial numbers, e.g. 1 then 3.
                int counter = 1;
                for (Object[] resultRowColumns : resultRows) {
                    j = 1;
                    ResultDocument resultDocument = new ResultDocument();
                    resultDocument.put(columnAliasMap.get(0), counter++);
                    boolean isNull = true;
                    for (Object object : resultRowColumns) {
                        if(object != null){
                            isNull = false;
                        }
                        resultDocument.put(columnAliasMap.get(j++), object);
                    }
                    // A row whose columns are all null is left out of the result.
                    if(!isNull){
                        resultDocuments.add(resultDocument);
                    }
                }
            } else {
                // Non-array rows are single-column results: each value goes under alias 1 and gets
                // no serial number.
                for (Object resultRowColumns : resultsRows) {
                    ResultDocument resultDocument = new ResultDocument();
                    resultDocument.put(columnAliasMap.get(1), resultRowColumns);
                    resultDocuments.add(resultDocument);
                }
            }
        }
        return resultDocuments;
    }

    /**
     * Unlike buildResultDocuments, this keeps every row even when all its columns are null, and it
     * writes the serial number under SERIAL_NO whatever the map holds at 0.
     */
    public static List<ResultDocument> transformResultEnhancerInfo(List<Object[]> resultsRows, Map<Integer, String> columnAliasMap){

        List<ResultDocument> resultDocuments = new ArrayList<>(resultsRows.size());
        Integer j = 0;
        int counter = 1;
        List<Object[]> resultRow = resultsRows;
        for(Object[] resultRowColumns : resultRow){
            j = 1;
            ResultDocument resultDocument = new ResultDocument();
            resultDocument.put(SERIAL_NO, counter++);
            for(Object object : resultRowColumns){
                resultDocument.put(columnAliasMap.get(j++), object);
            }
            resultDocuments.add(resultDocument);
        }
        return resultDocuments;
    }

    /**
     * The returned list is synchronized. Array rows are filled by executorDetails; other rows are
     * handled as in buildResultDocuments, directly on this thread.
     */
    public static <T> List<ResultDocument> buildResultDocumentsByExecutor(Map<Integer, String> columnAliasMap, List<T> resultsRows){

        List<ResultDocument> resultDocuments= Collections.synchronizedList(new ArrayList<>(0));
        if(resultsRows.size()==0){
            return resultDocuments;
        }

        if(resultsRows.get(0).getClass().isArray()){
            executorDetails(columnAliasMap, resultsRows, resultDocuments);
        } else {
            for(Object resultRowColumns: resultsRows){
                ResultDocument resultDocument=new ResultDocument();
                resultDocument.put(columnAliasMap.get(1), resultRowColumns);
                resultDocuments.add(resultDocument);
            }
        }
        return resultDocuments;
    }

    /**
     * Submits one task per row, waits for all of them, then copies the filled slots of
     * rowDocuments into resultDocuments in row order. Each task writes only its own array slot, so
     * the tasks share no mutable entries other than that array.
     */
    private static <T> void executorDetails(Map<Integer, String> columnAliasMap, List<T> resultsRows, List<ResultDocument> resultDocuments) {
        List<Future<String>> futureResultList = new ArrayList<>();
        ExecutorService executorForReport= ThreadPool.getExecutor();
        List<Object[]> resultRows=(List<Object[]>) resultsRows;
        int counter= resultRows.size();
        AtomicInteger nextRowNumber=new AtomicInteger(1);
        ResultDocument[] rowDocuments = new ResultDocument[resultRows.size()];
        for (Object[] resultRowColumns : resultRows) {
            // Tasks run in any order, so each keeps its source row's number and slot, and the
            // rows are listed in source order once all tasks are done.
            final int rowNumber = nextRowNumber.getAndIncrement();
            // The constructor argument counts down from the row count, so the first row passes the
            // list size and the last row passes 1.
            Callable<String> resultDocumentExecutor= new ThreadJobCallable<String>(counter--) {
                @Override
                public String call() {
                    AtomicInteger j= new AtomicInteger(1);
                    ResultDocument resultDocument=new ResultDocument();
                    // Unlike the sequential path, the serial number is stored as a String.
                    // BigInteger, Double and Integer values are also turned into strings, and null
                    // columns become empty strings.
                    resultDocument.put(columnAliasMap.get(0), String.valueOf(rowNumber));
                    boolean isNull = true;
                    for (Object object: resultRowColumns) {
                        if(object != null){
                            isNull = false;
                            if(object instanceof BigInteger || object instanceof Double || object instanceof Integer){
                                resultDocument.put(columnAliasMap.get(j.getAndIncrement()), object.toString());
                            } else {
                                resultDocument.put(columnAliasMap.get(j.getAndIncrement()), object);
                            }
                        }else{
                            resultDocument.put(columnAliasMap.get(j.getAndIncrement()), "");
                        }
                    }
                    // An all-null row leaves its slot null, so it is skipped when the slots are
                    // collected.
                    if(!isNull){
                        rowDocuments[rowNumber - 1] = resultDocument;
                    }
                    return "success";
                }
            };
            futureResultList.add(executorForReport.submit(resultDocumentExecutor));
        }

        // get blocks until each task ends. A task that threw is printed and its row's slot stays
        // null, so that row is left out while the other rows are still returned.
        for (Future<String> future: futureResultList) {
            try {
                future.get();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        for (ResultDocument resultDocument : rowDocuments) {
            if (resultDocument != null) {
                resultDocuments.add(resultDocument);
            }
        }

        // Shuts down the executor taken from ThreadPool.getExecutor; every task submitted above
        // has already finished by this point.
        executorForReport.shutdown();
    }
}
