function err = kkt_error_single_generation_direct(pop)
% KKT_ERROR_SINGLE_GENERATION_DIRECT  KKT error (direct KKT proximity measure) of each member of
% one generation of the two-objective TNK problem.
%   err = kkt_error_single_generation_direct(pop): pop holds one member a row, columns x1 x2, or
%   is the name of a text file of such rows; err is a column, one value a member.
if ischar(pop)
    pop = load(pop);
end
if size(pop, 2) ~= 2
    error('kkt_error_single_generation_direct: pop must have two columns, x1 x2');
end
x1 = pop(:, 1);
x2 = pop(:, 2);
theta = 16 * atan(x1 ./ x2);
r2 = x1 .^ 2 + x2 .^ 2;
g = [1 - r2 + 0.1 * cos(theta), (x1 - 0.5) .^ 2 + (x2 - 0.5) .^ 2 - 0.5];
% Reference point: the generation's ideal point less 0.01
z = min(pop, [], 1) - 0.01;
err = zeros(size(pop, 1), 1);
for i = 1:size(pop, 1)
    if any(g(i, :) > 0)
        err(i) = 1 + sum(max(g(i, :), 0) .^ 2);
    else
        w = (pop(i, :) - z) / norm(pop(i, :) - z);
        dg1 = [-2 * x1(i) - 1.6 * x2(i) * sin(theta(i)) / r2(i), -2 * x2(i) + 1.6 * x1(i) * sin(theta(i)) / r2(i)];
        dg2 = 2 * pop(i, :) - 1;
        % Stationarity (two rows), u1 + u2 = 1, complementary slackness of g1 and g2
        A = [1 / w(1), 0, dg1(1), dg2(1); 0, 1 / w(2), dg1(2), dg2(2); 1, 1, 0, 0; 0, 0, g(i, 1), 0; 0, 0, 0, g(i, 2)];
        u = A \ [0; 0; 1; 0; 0];
        err(i) = 1 - u(1) - u(2);
    end
end
end
